/*
 * Static helpers for the activities: a connectivity check that decides whether the banner ad is
 * shown, and a builder for a default ad request.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

public class AppConstants {

    /**
     * Scans each network that ConnectivityManager reports and returns true if any is CONNECTED; it
     * returns false when the service is null, the list is null or empty, or any exception is
     * thrown.
     */
    public static boolean IsNetConnected(Context mContext) {
        boolean haveConnectedNetwork = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                            haveConnectedNetwork = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return haveConnectedNetwork;
    }

    public static AdRequest adLoading() {
        return new AdRequest.Builder().build();
    }

}
