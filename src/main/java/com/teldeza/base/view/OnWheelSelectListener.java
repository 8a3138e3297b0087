/*
 * WheelView calls onSelecting for each row change during a drag and onSelected with the final row
 * on release.
 */
package com.teldeza.base.view;

public interface OnWheelSelectListener {
    void onSelected(int row, String text);

    void onSelecting(int row, String text);
}
