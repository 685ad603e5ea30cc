// Stand-in for CarouselLayoutManager: keeps the centre-item listeners and tells them when the RecyclerView centres another item.
package com.azoft.carousellayoutmanager;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager {
    public static final int HORIZONTAL = 0;

    private final List<OnCenterItemSelectionListener> centreListeners = new ArrayList<>();
    private int centrePosition = -1;

    /**
     * Ignores both arguments; the library lays items out by them.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
    }

    /** The stand-in draws no zoom. */
    public void setPostLayoutListener(CarouselZoomPostLayoutListener postLayoutListener) {
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        centreListeners.add(listener);
    }

    /** Called by the RecyclerView after layout with the centred adapter position. */
    public void centred(int position) {
        if (position != centrePosition) {
            centrePosition = position;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(centreListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }
}
