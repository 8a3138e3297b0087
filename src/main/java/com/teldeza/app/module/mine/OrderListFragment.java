/*
 * Owns the order list for one status and the page cursor that its helper classes share. loadOrders
 * sends the request, and OrderListCallback writes the result back into pageIndex, orders, adapter
 * and the empty view. LoadMoreRunnable asks for pageIndex + 1 and RefreshRunnable asks for page 1.
 * The status string comes from the arguments set by newInstance and read in onCreate, which also
 * registers the fragment on the event bus until onDestroy.
 */
package com.teldeza.app.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.OrderChangedEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One paged order list for a single status. It reloads from page 1 on pull-to-refresh and whenever
 * an OrderChangedEvent arrives.
 */
public class OrderListFragment extends BaseFragment {

	private static final String TAG = OrderListFragment.class.getSimpleName();

	/**
	 * Use this rather than the constructor, so the status is kept in the arguments bundle, which
	 * Android restores when it recreates the fragment and onCreate reads back.
	 */
	public static OrderListFragment newInstance(String orderStatus) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle args = new Bundle();
		args.putString("orderStatus", orderStatus);
		fragment.setArguments(args);
		return fragment;
	}

	RefreshLayout refreshLayout = null;
	private ListView listView = null;
	NoDataLayout noDataLayout;
	OrderListAdapter adapter;
	List<ProductOrder> orders;

	private String orderStatus = "";
	/**
	 * Last page number reported by the server, starting at 1; load-more requests the one after it.
	 */
	int pageIndex = 1;

	/**
	 * The parameter shadows the field and is only sent to the server; the field changes when the
	 * reply arrives. When offline it shows a toast and ends the spinner, because no reply will
	 * come.
	 */
	void loadOrders(int pageIndex) {
		if (NetworkUtil.isNetworkConnected()) {
			BizApi.getOrders(UserSession.getUserId(getActivity()), orderStatus,
					pageIndex, new OrderListCallback(this));
		} else {
			CommonUtils.showToast(getActivity(), "当前网络已断开连接");
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_list, container, false);
	}

	@Override
	public void initData() {
		// Keeps an existing list when the view is rebuilt, so the new adapter starts with the rows
		// already loaded.
		if (this.orders == null) {
			this.orders = new ArrayList<ProductOrder>();
		}
		adapter = new OrderListAdapter(getActivity(), this.orders);
		listView.setAdapter(adapter);

		refreshLayout.autoRefresh();
	}

	@Override
	public void initViews(View view) {

		refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
		// Load-more stays off until OrderListCallback learns that more pages exist.
		refreshLayout.setAllowLoad(false);
		refreshLayout.setColorSchemeResources(R.color.red);

		listView = (ListView) view.findViewById(R.id.order_listview);

		noDataLayout = (NoDataLayout) view.findViewById(R.id.mytrans_nodata);

	}

	@Override
	public void initListeners() {
		refreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));

		refreshLayout.setOnLoadListener(new LoadMoreListener(this));

		listView.setOnItemClickListener(new OrderItemClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBusHolder.getInstance().register(this);

		Bundle args = getArguments();
		if (args != null) {
			// Without arguments the status stays an empty string.
			orderStatus = args.getString("orderStatus");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in onCreate, so no events reach a destroyed fragment.
		EventBusHolder.getInstance().unregister(this);
	}

	/**
	 * Any non-null OrderChangedEvent reloads from page 1; its content is never read.
	 */
	public void onEvent(OrderChangedEvent event) {
		if (event == null) {
			return;
		}
		loadOrders(1);
	}
}
