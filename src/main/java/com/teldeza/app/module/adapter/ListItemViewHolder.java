/*
 * Holds the views of one RecyclerView row, looked up once when the holder is built, so binding a
 * recycled row only sets their content. Any id that the inflated layout lacks leaves its field
 * null. The container layout is kept next to the text and icon views.
 */
package com.teldeza.app.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;

public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public TextView topNameView;
    public TextView bottomNameView;
    public ImageView iconView;
    public TextView leftLineView;
    public TextView rightLineView;
    public RelativeLayout containerLayout;

    public ListItemViewHolder(View view) {
        super(view);
        topNameView = (TextView) view.findViewById(R.id.station_name_top);
        bottomNameView = (TextView) view.findViewById(R.id.station_name_bottom);

        iconView = (ImageView) view.findViewById(R.id.station_icon);

        leftLineView = (TextView) view.findViewById(R.id.station_line_left);
        rightLineView = (TextView) view.findViewById(R.id.station_line_right);
        containerLayout = (RelativeLayout) view.findViewById(R.id.station_container);
    }
}
