// Stand-in for CarouselZoomPostLayoutListener: the stand-in carousel scales no item.
package com.azoft.carousellayoutmanager;

public class CarouselZoomPostLayoutListener {
}
