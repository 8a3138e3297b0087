/*
 * Handles the server reply for one page of validated coupons and writes it into the owning
 * ValidatedCouponFragment's shared fields and views. On a success reply it records the page index
 * and total, and turns load-more on or off. It then replaces the rows on page one or appends them
 * on later pages, and tells the adapter to redraw. Any other reply shows the server's message, and
 * a network failure shows a fixed error toast.
 */
package com.teldeza.app.module.company;

import android.view.View;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.coupon.BizResultValidatedCouponList;
import com.teldeza.app.model.coupon.BizValidatedCouponListPage;
import com.teldeza.app.model.coupon.ValidatedCoupon;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

class CompanyCouponCallback extends ResultHandler<BizResultValidatedCouponList> {

    /**
     * The fragment whose package-private fields and views this callback reads and changes.
     */
    final ValidatedCouponFragment fragment;

    CompanyCouponCallback(ValidatedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, BizResultValidatedCouponList result) {
        // Stopped first so the spinner ends for every reply, including a null result or an error
        // code.
        fragment.refreshLayout.setRefreshing(false);
        if (result != null) {
            // 1000 is the only code treated as success, and a success with no page object also
            // falls to the toast branch.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {

                BizValidatedCouponListPage page = result.getReturnObject();

                // The page index comes from the reply, not from the request, so the next load-more
                // asks for the page after this one.
                fragment.pageIndex = page.getPageIndex();
                fragment.totalItem = page.getTotalItem();
                // The header text reads "N items in total", e.g. "共12条" for 12.
                fragment.totalText.setText("共" + fragment.totalItem + "条");
                fragment.totalText.setVisibility(View.VISIBLE);


                int pageCount = page.getPageCount();
                // Example: page 2 of 3 keeps load-more on; page 3 of 3 turns it off.
                if (fragment.pageIndex < pageCount) {
                    fragment.refreshLayout.setAllowLoad(true);
                } else {
                    fragment.refreshLayout.setAllowLoad(false);
                }

                if (page.getList() != null) {
                    List<ValidatedCoupon> temp = page.getList();
                    // A first page means a refresh, so old rows are dropped and replaced rather
                    // than appended to.
                    if (fragment.pageIndex == 1 && fragment.coupons != null) {
                        fragment.coupons.clear();
                        if (temp == null || temp.isEmpty()) {
                            fragment.noDataLayout.showNoData(true,
                                    fragment.getResources().getString(
                                            R.string.no_data));
                        } else {
                            fragment.noDataLayout.setNodataVisibility(false);
                        }

                    }
                    if (temp != null) {
                        fragment.coupons.addAll(temp);
                    }
                    // Hands the adapter the same list object it already reads, then asks the list
                    // view to redraw.
                    fragment.adapter.setData(fragment.coupons);
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                // Shows the server's own message text.
                CommonUtils.showToast(fragment.getActivity(),
                        result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // The toast reads "network error", and the spinner is stopped because no result will
        // arrive.
        CommonUtils.showToast(fragment.getActivity(), "网络错误");
        fragment.refreshLayout.setRefreshing(false);
    }

}
