package com.teldeza.app.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Looks up a row's child views once, when the holder is created, so binding never repeats the
 * lookups. A field stays null if the layout has no view with that id.
 */
public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public TextView statusView;
    public TextView dateView;
    public RelativeLayout containerLayout;

    public ListItemViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(2131624229);
        subtitleView = (TextView) view.findViewById(2131624230);

        imageView = (ImageView) view.findViewById(2131624228);

        statusView = (TextView) view.findViewById(2131624231);
        dateView = (TextView) view.findViewById(2131624232);
        containerLayout = (RelativeLayout) view.findViewById(2131624227);
    }
}
