/*
 * Handles the reply to a store-list request from SurroundFragment.loadStores. It stops the refresh
 * spinner, stores the returned page index and allows loading more only while pages remain. It then
 * merges the page's stores into the fragment's list: a first page replaces the list and toggles
 * the empty-state view, and later pages are appended. A network failure shows a toast and stops
 * the spinner.
 */
package com.teldeza.app.module.home;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.store.BizResultStoreList;
import com.teldeza.app.model.store.BizStoreListPage;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

class StoreListCallback extends ResultHandler<BizResultStoreList> {
    final SurroundFragment fragment;

    StoreListCallback(SurroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int statusCode, BizResultStoreList data) {
        // Stopped before any checks, so the spinner ends even when data is null or the code does
        // not match.
        fragment.refreshLayout.setRefreshing(false);
        if (data!= null) {
            // Only code 1000 with a non-null page reaches the list update.
            if (data.getCode() == 1000 && data.getReturnObject() != null) {
                BizStoreListPage page = data.getReturnObject();
                fragment.pageIndex = page.getPageIndex();
                int pageCount = page.getPageCount();
                // For example, page 2 of 5 allows another load, and page 5 of 5 turns loading off.
                if (fragment.pageIndex < pageCount) {
                    fragment.refreshLayout.setAllowLoad(true);
                } else {
                    fragment.refreshLayout.setAllowLoad(false);
                } // 是否允许执行上拉动作

                if (page.getList() != null) {
                    List<Store> list = page.getList();
                    // Page 1 is a fresh query, so the old stores are dropped before the new ones
                    // are added.
                    if (fragment.pageIndex == 1 && fragment.stores != null) {
                        fragment.stores.clear();
                        if (list == null || list.isEmpty()) {
                            fragment.noDataLayout.showNoData(true, fragment.getResources().getString(R.string.merchant_null_tip));
                        }else{
                            fragment.noDataLayout.setNodataVisibility(false);
                        }
                    }
                    if (list != null) {
                        fragment.stores.addAll(list);
                    }
                    // fragment.stores is the same list object that StoreAdapter was built with, so
                    // the in-place clear and addAll are what the adapter counts. The notify then
                    // redraws the ListView.
                    fragment.storeAdapter.setData(fragment.stores);
                    fragment.storeAdapter.notifyDataSetChanged();
                }
            } else {
                // Any other code shows the server's message and leaves the list unchanged.
                CommonUtils.showToast(fragment.getActivity(), data.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        CommonUtils.showToast(fragment.getActivity(), "网络错误");
        fragment.refreshLayout.setRefreshing(false);
    }
}
