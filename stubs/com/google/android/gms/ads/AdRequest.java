// Stand-in for the ads SDK, which is not served here (see README.md).
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request: it carries nothing, since no ad is fetched.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
