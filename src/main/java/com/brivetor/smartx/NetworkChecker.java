package com.brivetor.smartx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

    private final static String TAG = "h";

    /**
     * Checks if the device has a connected active network.
     * @return true if the active network is connected, otherwise false.
     */
    public static boolean isConnected(Context context) {
        //check if connected to network -could be mobile network of wifi
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, for example in airplane mode.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null){
            Log.d(TAG, "no internet connection");
            return false;
        } else{
            // A network can be known but not yet connected, and in that case this returns false.
            if(activeNetwork.isConnected()){
                Log.d(TAG, " internet connection available...");
                return true;
            }else{
                Log.d(TAG, " internet connection");
                return false;
            }
        }
    }

}
