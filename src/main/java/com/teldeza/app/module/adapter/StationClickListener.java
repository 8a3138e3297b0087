/*
 * Handles a tap on a station row. It clears every selection, marks this position and passes the
 * tap to the adapter's listener.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

class StationClickListener implements View.OnClickListener{
    final StationAdapter adapter;
    final int position;
    final ListItemViewHolder holder;
	
    StationClickListener(StationAdapter adapter,int position,ListItemViewHolder holder){
    	this.adapter = adapter;
    	this.position = position;
    	this.holder = holder;
    }	

	@Override
	public void onClick(View v) {
        // Only the array changes here; this class does not notify the adapter to redraw.
        adapter.resetSelection();
        adapter.selected[position] = true;
        // 处理点击事件
        adapter.listener.onItemClick(holder.itemView, position);
	}
}
