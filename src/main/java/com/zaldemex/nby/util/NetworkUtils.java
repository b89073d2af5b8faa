/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and what
 * kind of link it uses. Both public methods go through activeNetwork, so a missing service or no
 * active network counts as offline and as NONE.
 */
package com.zaldemex.nby.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldemex.nby.model.NetworkStatus;

public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkStatus getNetWorkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        // Only wifi and mobile are told apart; every other connected type, such as ethernet, maps
        // to OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatus.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkStatus.MOBILE;
            default:
                return NetworkStatus.OTHER;
        }
    }
}
