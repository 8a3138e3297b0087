/*
 * Handles a tap on a merchant group row. It makes that row the only selected one in the adapter's
 * public selection array, then passes the tap on to the adapter's listener.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

class GroupClickListener implements View.OnClickListener{
    final MerchantGroupAdapter adapter;
    final int position;
    final GroupViewHolder holder;
	
    GroupClickListener(MerchantGroupAdapter adapter,int position,GroupViewHolder holder){
    	this.adapter = adapter;
    	this.position = position;
    	this.holder = holder;
    }	

	@Override
	public void onClick(View v) {
        // Clearing first leaves only this position true. Only the array changes here; this class
        // does not notify the adapter to redraw.
        adapter.resetSelection();
        adapter.selected[position] = true;
        // 处理点击事件
        adapter.listener.onItemClick(holder.itemView, position);
	}
}
