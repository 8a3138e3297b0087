/*
 * One instance is made for each bound row, with a fixed position, so the position it reports is
 * the one from bind time. adapter.listener must be non-null before a long press, because
 * onLongClick calls it without a check.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

/**
 * Forwards a long press on a list row to the adapter's action listener, using the position
 * captured when the row was bound.
 */
class StationLongClickListener implements View.OnLongClickListener {

    final StationAdapter adapter;
    final ListItemViewHolder viewHolder;
    final int position;

    StationLongClickListener(StationAdapter adapter, ListItemViewHolder viewHolder, int pos) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        // Reports the holder's root view, not the pressed view. Returning true consumes the press,
        // so no click follows it.
        adapter.listener.onItemLongClick(viewHolder.itemView, position);
        return true;
    }
}
