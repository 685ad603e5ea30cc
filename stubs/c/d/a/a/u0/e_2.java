// Stand-in for ExoPlayer's MappingTrackSelector (shrunk name c.d.a.a.u0.e_2): gives each track group to the first
// renderer of its type and keeps the result as the current mapped track info (a_2).
package c.d.a.a.u0;

import c.d.a.a.s0.a0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class e_2 extends h {
    private volatile a_2 current;

    /** getCurrentMappedTrackInfo(): null until the player has opened a media */
    public a_2 c() {
        return current;
    }

    @Override
    public void a(int[] rendererTypes, a0 trackGroups) {
        a0[] rendererGroups = new a0[rendererTypes.length];
        boolean[] taken = new boolean[trackGroups.b];
        for (int r = 0; r < rendererTypes.length; r++) {
            List<String> found = new ArrayList<>();
            for (int i = 0; i < trackGroups.b; i++) {
                if (!taken[i] && trackGroups.a(i) == rendererTypes[r]) {
                    taken[i] = true;
                    found.add(trackGroups.c(i));
                }
            }
            int[] types = new int[found.size()];
            Arrays.fill(types, rendererTypes[r]);
            rendererGroups[r] = new a0(types, found.toArray(new String[0]));
        }
        current = new a_2(rendererTypes.clone(), rendererGroups);
    }

    /** MappedTrackInfo */
    public static final class a_2 {
        private final int[] rendererTypes;
        private final a0[] rendererGroups;

        private a_2(int[] rendererTypes, a0[] rendererGroups) {
            this.rendererTypes = rendererTypes;
            this.rendererGroups = rendererGroups;
        }

        /** getRendererCount() */
        public int a() {
            return rendererTypes.length;
        }

        /** getRendererType(rendererIndex) */
        public int b(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        /** getTrackGroups(rendererIndex) */
        public a0 c(int rendererIndex) {
            return rendererGroups[rendererIndex];
        }

        /** getTypeSupport(rendererType): 3 (playable) when a renderer of that type has tracks, else 0 (no tracks) */
        public int d(int rendererType) {
            for (int r = 0; r < rendererTypes.length; r++) {
                if (rendererTypes[r] == rendererType && rendererGroups[r].b > 0) {
                    return 3;
                }
            }
            return 0;
        }
    }
}
