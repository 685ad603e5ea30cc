/*
 * Receives connectivity broadcasts and, only while VisibilityChecker reports an activity as
 * visible, reads the active network state. It stores that state as connected or disconnected in
 * the Global application object and passes the same flag to a new Choose_slider object's
 * updateConnection.
 */
package com.brivetor.smartx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InternetConnector_Receiver extends BroadcastReceiver {

    Global globalApp;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The cast to Global and the steps after it sit inside the try, so a failing cast or
            // any other exception is only printed and the broadcast is dropped.
            globalApp = (Global) context.getApplicationContext();
            boolean isVisible = VisibilityChecker.isActivityVisible();
            Log.i("Activity is Visible ", "Is activity visible : " + isVisible);

            // Connectivity changes are only forwarded while an activity is visible
            if (isVisible) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network counts as disconnected, the same as a network that exists
                // but is not connected.
                if (activeNetwork != null && activeNetwork.isConnected()) {

                    globalApp.setConnected(true);
                    new Choose_slider().updateConnection(true);


                } else {

                    globalApp.setConnected(false);
                    new Choose_slider().updateConnection(false);


                }

            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


}
