// Stand-in for ExoPlayer's TrackSelectionView: a vertical list of one renderer's tracks, with a "None" row when the
// disable option is shown; its static getDialog puts one in an AlertDialog.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class TrackSelectionView extends LinearLayout {
    private final TextView disableView;

    private TrackSelectionView(Context context, MappingTrackSelector trackSelector, int rendererIndex) {
        super(context);
        setOrientation(VERTICAL);
        disableView = addRow(context, "None");
        disableView.setVisibility(GONE);
        TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
        for (int i = 0; i < trackGroups.length; i++) {
            // One plain, uncheckable row per group; ExoPlayer lists a checkable row per track.
            addRow(context, trackGroups.getDescription(i));
        }
    }

    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, CharSequence title,
            MappingTrackSelector trackSelector, int rendererIndex) {
        TrackSelectionView view = new TrackSelectionView(activity, trackSelector, rendererIndex);
        // OK has no listener, so no choice reaches the track selector; ExoPlayer's dialog applies
        // the chosen override on OK.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
    }

    /** Each listed group holds one track, so there is nothing to adapt between. */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    }

    private TextView addRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        addView(row);
        return row;
    }
}
