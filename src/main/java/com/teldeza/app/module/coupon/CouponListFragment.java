/*
 * Shows coupons of one status in a grid that sits in the header of a list view, under a
 * pull-to-refresh layout. The list view itself gets an EmptyAdapter, so the visible coupons come
 * from the grid and its CouponAdapter. Taps on grid cells open the detail screen. Refresh and
 * load-more gestures reach loadPage through delayed tasks, and loadPage checks the network before
 * asking the server for this status and page.
 */
package com.teldeza.app.module.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.module.home.EmptyAdapter;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.teldeza.base.view.FxGridView;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment {

    private static final String TAG = CouponListFragment.class.getSimpleName();

    RefreshLayout refreshLayout = null;
    NoDataLayout noDataLayout;
    private ListView listView = null;
    private View headerView = null;
    private FxGridView gridView = null;
    CouponAdapter couponAdapter;
    EmptyAdapter emptyAdapter;

    /**
     * "" for all coupons, or "0" or "1" as MyCouponActivity passes them; sent to the server
     * unchanged.
     */
    private String couponStatus = "";

    /**
     * Read by the load-more task, which asks for pageIndex + 1.
     */
    int pageIndex = 1;

    /**
     * Shared with couponAdapter, which reads this same list object.
     */
    List<Coupon> coupons;

    public CouponListFragment() {
    }

    public static CouponListFragment newInstance(String couponStatus) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putString("couponStatus", couponStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            couponStatus = args.getString("couponStatus");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list,
                container, false);
    }

    @Override
    public void initData() {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        couponAdapter = new CouponAdapter(getActivity(), coupons);
        // The grid, not the list view, is what holds the coupons.
        gridView.setAdapter(couponAdapter);
        refreshLayout.autoRefresh();

        emptyAdapter = new EmptyAdapter();
        // The list view's own adapter is an EmptyAdapter, so the list shows only its header, which
        // holds the grid.
        listView.setAdapter(emptyAdapter);
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews(View view) {
        refreshLayout = (RefreshLayout) view
                .findViewById(R.id.refresh_layout);
        // Load-more starts off.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.app_primary_color);

        listView = (ListView) view.findViewById(R.id.list_view);
        noDataLayout = (NoDataLayout) view.findViewById(R.id.no_data_layout);

        headerView = getActivity()
                .getLayoutInflater()
                .inflate(
                        R.layout.fragment_grid_view, null);
        gridView = (FxGridView) headerView.findViewById(R.id.grid_view);
        // Added as a non-selectable header, so the header itself is not a clickable list row.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new CouponListRefreshListener(this));
        refreshLayout.setOnLoadListener(new CouponListLoadListener(this));
        gridView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    void loadPage(int page) {
        if (NetworkUtil.isNetworkConnected()) {
            // Sends the user id, the status filter and the page, with a CouponCallback bound to
            // this fragment.
            BizApi.getCoupons(UserSession.getUserId
                            (getActivity()), couponStatus, page,
                    new CouponCallback(this));
        } else {
            // The toast says the network is disconnected, and the spinner is stopped here because
            // no request is sent.
            CommonUtils.showToast(getActivity(), "当前网络已断开连接");
            refreshLayout.setRefreshing(false);
        }
    }
}
