/*
 * Answers whether the device is online by asking Android's ConnectivityManager for the active
 * network at each call; getInstance builds a new wrapper every time, so nothing is cached between
 * checks.
 */
package cash.my.instant.cashloans;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, as Android's ConnectivityManager reports it.
 */
public class Internet {
    private final ConnectivityManager connectivityManager;

    private Internet(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static Internet getInstance(Context context) {
        return new Internet(context);
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
