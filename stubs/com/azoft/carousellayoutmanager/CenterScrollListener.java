// Stand-in for CenterScrollListener: the stand-in carousel does not scroll, so there is nothing to snap.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
}
