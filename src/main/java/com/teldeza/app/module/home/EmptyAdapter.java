/*
 * getCount is always 0, so the ListView never asks getItem or getView for a row. CouponCallback
 * still calls notifyDataSetChanged on it after updating the coupons.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter with no rows. It only lets a ListView show its header views.
 */
public class EmptyAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
