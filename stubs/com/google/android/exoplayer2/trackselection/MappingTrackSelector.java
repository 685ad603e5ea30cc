// Stand-in for ExoPlayer's MappingTrackSelector: gives each track group to the first renderer of its type and keeps
// the result as the current MappedTrackInfo.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {
    private volatile MappedTrackInfo current;

    /** Null until the player has opened a media. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return current;
    }

    @Override
    public void selectTracks(int[] rendererTypes, TrackGroupArray trackGroups) {
        TrackGroupArray[] rendererGroups = new TrackGroupArray[rendererTypes.length];
        boolean[] taken = new boolean[trackGroups.length];
        for (int r = 0; r < rendererTypes.length; r++) {
            List<String> found = new ArrayList<>();
            for (int i = 0; i < trackGroups.length; i++) {
                // A group goes to the first renderer of a matching type, with none of the
                // format-support checks that ExoPlayer makes when it maps tracks.
                if (!taken[i] && trackGroups.getType(i) == rendererTypes[r]) {
                    taken[i] = true;
                    found.add(trackGroups.getDescription(i));
                }
            }
            int[] types = new int[found.size()];
            Arrays.fill(types, rendererTypes[r]);
            rendererGroups[r] = new TrackGroupArray(types, found.toArray(new String[0]));
        }
        current = new MappedTrackInfo(rendererTypes.clone(), rendererGroups);
    }

    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final int[] rendererTypes;
        private final TrackGroupArray[] rendererGroups;

        private MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererGroups) {
            this.rendererTypes = rendererTypes;
            this.rendererGroups = rendererGroups;
        }

        public int getRendererCount() {
            return rendererTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererGroups[rendererIndex];
        }

        /** Playable when a renderer of that type has tracks, else no tracks. */
        public int getTypeSupport(int rendererType) {
            // Reports only "no tracks" or "playable" here, whereas ExoPlayer can also report
            // unsupported tracks or tracks beyond the device's capabilities.
            for (int r = 0; r < rendererTypes.length; r++) {
                if (rendererTypes[r] == rendererType && rendererGroups[r].length > 0) {
                    return RENDERER_SUPPORT_PLAYABLE_TRACKS;
                }
            }
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }
}
