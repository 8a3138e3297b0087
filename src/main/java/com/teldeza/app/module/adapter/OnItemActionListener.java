/*
 * Callback for a tap or a long press on the row at an adapter position.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

public interface OnItemActionListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
