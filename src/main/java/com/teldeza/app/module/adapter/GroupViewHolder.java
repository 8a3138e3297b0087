/*
 * RecyclerView holder for one merchant group row. It looks up the title, icon and tick views once,
 * when the row is created, so each later bind reuses them without searching the layout again.
 */
package com.teldeza.app.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldeza.app.R;

public class GroupViewHolder extends RecyclerView.ViewHolder{
	
	public TextView titleView;
    public ImageView iconView;
    public ImageView checkView;
    
	public GroupViewHolder(View view) {
		super(view);
		 this.titleView = (TextView) view.findViewById(R.id.title);
	     this.iconView = (ImageView) view.findViewById(R.id.icon);
	     this.checkView = (ImageView) view.findViewById(R.id.tick);
	}
}
