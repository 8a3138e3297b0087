/*
 * Handles the product list response for one fragment. It stops the refresh spinner, stores the
 * returned page index, and allows loading more only while pages remain. On page 1 it clears the
 * old rows and toggles the empty-state view before appending the new rows. Both the grid's adapter
 * and the outer list's adapter are then notified. Any other result code shows the server's
 * message, and a network failure shows a toast and stops the spinner.
 */
package com.teldeza.app.module.market;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.product.BizProductListPage;
import com.teldeza.app.model.product.BizResultProductList;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

class ProductListCallback extends ResultHandler<BizResultProductList> {
    final ProductListFragment fragment;

    ProductListCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int statusCode, BizResultProductList result) {
        fragment.refreshLayout.setRefreshing(false);
        if (result != null) {
            // The response counts as a success only when its code is 1000 and the payload is
            // non-null.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                BizProductListPage page = result.getReturnObject();
                fragment.pageIndex = page.getPageIndex();
                int pageCount = page.getPageCount();
                // Example: page 2 of 3 allows another load, while page 3 of 3 turns load-more off.
                if (fragment.pageIndex < pageCount) {
                    fragment.refreshLayout.setAllowLoad(true);
                } else {
                    fragment.refreshLayout.setAllowLoad(false);
                }
                if (page.getList() != null) {
                    List<Product> list = page.getList();

                    // Page 1 is a fresh load, so the shown rows are reset before appending; later
                    // pages are added after the rows already shown.
                    if (fragment.pageIndex == 1 && fragment.products != null) {
                        fragment.products.clear();
                        if (list == null || list.isEmpty()) {
                            fragment.noDataLayout.showNoData(true, fragment.getResources().getString(R.string.no_data_msg));
                        } else {
                            fragment.noDataLayout.setNodataVisibility(false);
                        }
                    }
                    if (list != null) {
                        fragment.products.addAll(list);
                    }
                    // The adapter receives the same list object it was built with, which now holds
                    // the appended rows.
                    fragment.productAdapter.setData(fragment.products);
                    fragment.productAdapter.notifyDataSetChanged();
                    fragment.listAdapter.notifyDataSetChanged();
                }
            } else {
                CommonUtils.showToast(fragment.getActivity(), result.getMessage());
            }
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // The base handler processes the failure first, then a toast is shown and the spinner
        // stops.
        super.onFailure(statusCode, headers, responseBody, error);
        CommonUtils.showToast(fragment.getActivity(), "网络错误");
        fragment.refreshLayout.setRefreshing(false);
    }
}
