// Stand-in for CenterScrollListener (shrunk name b_2): the stand-in carousel does not scroll, so there is nothing to snap.
package com.azoft.carousellayoutmanager;

public class b_2 {
}
