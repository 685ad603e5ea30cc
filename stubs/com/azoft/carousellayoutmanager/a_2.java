// Stand-in for CarouselZoomPostLayoutListener (shrunk name a_2): the stand-in carousel scales no item.
package com.azoft.carousellayoutmanager;

public class a_2 {
}
