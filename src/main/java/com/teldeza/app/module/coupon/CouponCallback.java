/*
 * Stops the refresh indicator first, whatever the outcome. On success with a payload it records
 * the page index and enables loading more while pages remain. When page 1 arrives it clears the
 * fragment's list and updates the no-data view. It then appends the rows and pushes the list to
 * couponAdapter. Any other coded result shows the server message, and a null result only stops the
 * indicator.
 */
package com.teldeza.app.module.coupon;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.coupon.BizCouponListPage;
import com.teldeza.app.model.coupon.BizResultCouponList;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

/**
 * One page of the user's coupons: page 1 replaces the list, later pages are appended.
 */
class CouponCallback extends ResultHandler<BizResultCouponList> {
    final CouponListFragment fragment;

    CouponCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, BizResultCouponList result) {
        fragment.refreshLayout.setRefreshing(false);
        if (result != null) {
            // A success code with no payload also falls to the else branch and shows the message.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                BizCouponListPage page = result.getReturnObject();
                fragment.pageIndex = page.getPageIndex();
                // Loading more stays enabled only below the last page: page 2 of 3 allows it, and
                // page 3 of 3 turns it off.
                fragment.refreshLayout.setAllowLoad(fragment.pageIndex < page.getPageCount());
                List<Coupon> temp = page.getList();
                if (fragment.pageIndex == 1) {
                    fragment.coupons.clear();
                    if (temp == null || temp.isEmpty()) {
                        fragment.noDataLayout.showNoData(true, fragment.getResources().getString(R.string.no_data));
                    } else {
                        fragment.noDataLayout.setNodataVisibility(false);
                    }
                }
                if (temp != null) {
                    fragment.coupons.addAll(temp);
                }
                fragment.couponAdapter.setData(fragment.coupons);
                fragment.emptyAdapter.notifyDataSetChanged();
            } else {
                CommonUtils.showToast(fragment.getActivity(), result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] bytes, Throwable error) {
        // The base class handles the failure first; then the fixed network-error toast is shown
        // and the indicator is stopped, as onResult does.
        super.onFailure(code, headers, bytes, error);
        CommonUtils.showToast(fragment.getActivity(), "网络错误");
        fragment.refreshLayout.setRefreshing(false);
    }
}
