// Stand-in for the ads SDK, which is not served here (see README.md).
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: the screens override onAdClosed to go on once an ad closes.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
