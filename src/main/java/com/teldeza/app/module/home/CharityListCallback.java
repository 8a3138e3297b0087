/*
 * Handles the charity list response for CharityListFragment, writing straight into the fragment's
 * package-visible fields. Both the result path and the failure path stop the refresh spinner, so
 * the pull-to-refresh indicator ends however the request goes. A result with code 1000 and a
 * non-null list replaces the fragment's list and the adapter data; any other code shows the server
 * message as a toast.
 */
package com.teldeza.app.module.home;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.model.charity.BizResultCharityList;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.util.CommonUtils;

class CharityListCallback extends ResultHandler<BizResultCharityList> {
    
    final CharityListFragment fragment;
    
    CharityListCallback(CharityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int statusCode, BizResultCharityList result) {
        fragment.refreshLayout.setRefreshing(false);
        
        // A null result leaves the current list shown; the spinner is already stopped.
        if (result == null) {
            return;
        }
        
        if (result.getCode() == 1000
                && result.getReturnObject() != null) {
            fragment.charities = result.getReturnObject();
            fragment.adapter.setData(fragment.charities);
            fragment.adapter.notifyDataSetChanged();
            
            // The list is non-null at this point, so only an empty list shows the no-data view.
            if (fragment.charities == null || fragment.charities.isEmpty()) {
                fragment.noDataLayout.showNoData(true, fragment.getResources().getString(R.string.charity_none));
            } else {
                fragment.noDataLayout.setNodataVisibility(false);
            }
        } else {
            CommonUtils.showToast(fragment.getActivity(), result.getMessage());
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        CommonUtils.showToast(fragment.getActivity(), "网络错误");
        
        fragment.refreshLayout.setRefreshing(false);
    }
    
}
