// Stand-in for the ads SDK, which is not served here (see README.md).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK, which is not served here: it starts nothing and fetches no ad.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
