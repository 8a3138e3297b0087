/*
 * Handles the server's reply to an order-list page request for one OrderListFragment, updating its
 * pageIndex, load-more permission, order list, adapter and empty view. Page 1 replaces the list
 * and later pages append to it. Both the result path and the failure path stop the refresh
 * spinner.
 */
package com.teldeza.app.module.mine;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.order.BizOrderListPage;
import com.teldeza.app.model.order.BizResultOrderList;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

class OrderListCallback extends ResultHandler<BizResultOrderList> {
	final OrderListFragment fragment;
	OrderListCallback(OrderListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onResult(int statusCode, BizResultOrderList result) {
		// Stopped before any check, so a null or error result still ends the spinner.
		fragment.refreshLayout.setRefreshing(false);
		if (result == null) return;
		if (result.getCode() == 1000 && result.getReturnObject() != null) {
			BizOrderListPage orderPage = result.getReturnObject();
			fragment.pageIndex = orderPage.getPageIndex();
			int pageCount = orderPage.getPageCount();
			// Load-more stays on only while pages remain: page 2 of 3 allows it, and page 3 of 3
			// turns it off.
			if (fragment.pageIndex < pageCount) {
				fragment.refreshLayout.setAllowLoad(true);
			} else {
				fragment.refreshLayout.setAllowLoad(false);
			}

			if (orderPage.getList() != null) {
				List<ProductOrder> lstOrder = orderPage.getList();
				// Page 1 means a fresh load, so the old rows are cleared and the empty view is
				// shown or hidden by whether this page has rows.
				if (fragment.pageIndex == 1 && fragment.orders != null) {
					fragment.orders.clear();

					if (lstOrder == null || lstOrder.isEmpty()) {
						fragment.noDataLayout.showNoData(true, fragment.getResources().getString(R.string.mytrans_nodata));
					} else {
						fragment.noDataLayout.setNodataVisibility(false);
					}
				}

				if (lstOrder != null) {
					fragment.orders.addAll(lstOrder);
				}

				fragment.adapter.setData(fragment.orders);
				fragment.adapter.notifyDataSetChanged();
			}

		} else {
			// Covers any code other than 1000, and also a 1000 reply with no return object; the
			// toast shows the server's message.
			CommonUtils.showToast(fragment.getActivity(), result.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		super.onFailure(statusCode, headers, errorResponse, e);
		CommonUtils.showToast(fragment.getActivity(), "网络错误");
		fragment.refreshLayout.setRefreshing(false);
	}

}
