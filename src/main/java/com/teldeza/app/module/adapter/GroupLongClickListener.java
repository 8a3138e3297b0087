/*
 * Passes a long press on a merchant group row to the adapter's listener and leaves the selection
 * unchanged.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

class GroupLongClickListener implements View.OnLongClickListener{
	final MerchantGroupAdapter adapter ;
	final GroupViewHolder holder;
	final int position;
	
	GroupLongClickListener(MerchantGroupAdapter adapter,GroupViewHolder holder,int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(holder.itemView, position);
        // Returning true consumes the long press, so the view does not also run its click handler.
        return true;
	}
}
