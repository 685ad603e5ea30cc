// Stand-in for the support library's RecyclerView: a horizontal row of the adapter's items that tells the carousel the centred position after layout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private CarouselLayoutManager layoutManager;
    private int centrePosition;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // as the library does, so that key events can reach its key listener
        setFocusableInTouchMode(true);
    }

    public void setLayoutManager(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    /**
     * The library's RecyclerView keeps this flag to skip some relayouts. This stub ignores it.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        fill();
    }

    /** Makes the position the centred item. */
    public void scrollToPosition(int position) {
        centrePosition = position;
        requestLayout();
    }

    /** The stand-in does not scroll. */
    public void addOnScrollListener(OnScrollListener listener) {
    }

    private void fill() {
        removeAllViews();
        if (adapter != null && layoutManager != null) {
            adapter.fill(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter != null && layoutManager != null) {
            layoutManager.centred(centrePosition);
        }
    }

    public abstract static class OnScrollListener {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<VH> holders = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Binds the item again. */
        public final void notifyItemChanged(int position) {
            // Rebinds at once, where the library only marks the item and rebinds it on a later
            // layout pass.
            onBindViewHolder(holders.get(position), position);
        }

        private void fill(RecyclerView parent) {
            holders.clear();
            // Creates and binds a holder for every item up front, with view type 0. The library
            // creates only visible items and recycles them.
            for (int position = 0; position < getItemCount(); position++) {
                VH holder = onCreateViewHolder(parent, 0);
                holders.add(holder);
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }
    }
}
