// Stand-in for CarouselLayoutManager: keeps the centre-item listeners and tells them when the RecyclerView centres another item.
package com.azoft.carousellayoutmanager;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager {
    private final List<f_2> centreListeners = new ArrayList<>();
    private int centrePosition = -1;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
    }

    /** setPostLayoutListener(listener): the stand-in draws no zoom */
    public void a(a_2 postLayoutListener) {
    }

    /** addOnItemSelectionListener(listener) */
    public void a(f_2 listener) {
        centreListeners.add(listener);
    }

    /** Called by the RecyclerView after layout with the centred adapter position. */
    public void centred(int position) {
        if (position != centrePosition) {
            centrePosition = position;
            for (f_2 listener : new ArrayList<>(centreListeners)) {
                listener.a(position);
            }
        }
    }

    /** OnCenterItemSelectionListener */
    public interface f_2 {
        /** onCenterItemChanged(adapterPosition) */
        void a(int adapterPosition);
    }
}
