/*
 * Receives the index of a bottom tab after the user taps it.
 */
package com.teldeza.base;

public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
