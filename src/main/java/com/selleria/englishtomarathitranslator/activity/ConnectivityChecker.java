/*
 * Reports whether an active network is available and connected. getInstance returns one static
 * shared instance, and each isConnected call looks up the connectivity service from the context it
 * is given and stores the answer in connected.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class ConnectivityChecker {

    private static ConnectivityChecker INSTANCE = new ConnectivityChecker();
    private ConnectivityManager connectivityManager;
    private boolean connected = false;

    public static ConnectivityChecker getInstance(Context context) {
        return ConnectivityChecker.INSTANCE;
    }

    public final boolean isConnected(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the result is false.
            connected = networkInfo != null
                    && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception; returns the last stored result, which stays false until
        // a check has succeeded.
        return connected;
    }
}
