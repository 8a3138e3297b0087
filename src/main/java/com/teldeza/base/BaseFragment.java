/*
 * Builds a fragment's view in a fixed order. The subclass creates the content view, then the view,
 * data and listener hooks run, and only then is the view returned.
 */
package com.teldeza.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有 Fragment 的基类。onCreateView 中依次调用 createContentView、initViews、initData、initListeners。
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // The view is passed in because getView() does not return it until onCreateView has
        // returned.
        initViews(view);
        initData();
        initListeners();
        return view;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void initListeners() {
    }
}
