/*
 * Holds the list, context and inflater that list adapters share; subclasses supply the count,
 * items and row views from dataList. setData swaps the list reference and notifies the attached
 * list view.
 */
package com.teldeza.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表 Adapter 基类，子类实现 getCount、getItem、getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> dataList;
    public LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.dataList = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> list) {
        // The caller's list is kept by reference, so later changes to it show after the next
        // notify.
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }
}
