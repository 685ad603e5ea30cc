package com.brivetor.smartx;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Applies the OSD settings of the settings screen to the live TV screen: the display time
 * (osd_time_list, milliseconds) is the player controller's time-out and the transparency
 * (osd_transparence_list, percent) the guide panel's. A setting never chosen leaves the default.
 */
public class ConfigLoader {

    /**
     * Must run after setContentView of a layout holding player_view and container_epg, or
     * findViewById returns null here.
     */
    public ConfigLoader(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // The value must be numeric text, or parseInt throws out of the constructor.
        String osdTime = prefs.getString("osd_time_list", null);
        if (osdTime != null) {
            ((PlayerView) activity.findViewById(R.id.player_view)).setControllerShowTimeoutMs(Integer.parseInt(osdTime));
        }

        String osdTransparency = prefs.getString("osd_transparence_list", null);
        if (osdTransparency != null) {
            // Alpha is the opposite of transparency: 30 percent gives 1 - 0.3 = 0.7.
            activity.findViewById(R.id.container_epg).setAlpha(1f - Integer.parseInt(osdTransparency) / 100f);
        }
    }
}
