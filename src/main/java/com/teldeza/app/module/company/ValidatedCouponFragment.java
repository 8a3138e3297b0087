/*
 * Shows one range of validated coupons as a paged, pull-to-refresh list, with a header line giving
 * the total count. Its package-private fields are shared state: the load-more task reads pageIndex
 * to choose the next page. CompanyCouponCallback writes pageIndex, totalItem, the coupon list and
 * the header text from each reply. Every load goes through loadPage, which checks the network
 * before calling the server with the user id, the range and the page number.
 */
package com.teldeza.app.module.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.coupon.ValidatedCoupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ValidatedCouponFragment extends BaseFragment {

    private static final String TAG = ValidatedCouponFragment.class.getSimpleName();
    RefreshLayout refreshLayout = null;
    NoDataLayout noDataLayout;
    private ListView listView = null;
    private View headerView = null;
    TextView totalText;
    ValidatedCouponAdapter adapter;

    /**
     * Filter passed unchanged to the server; set from the "range" argument in onCreate.
     */
    private String range = "";

    /**
     * Last page number reported by the server, starting at 1.
     */
    int pageIndex = 1;

    int totalItem = 0;

    List<ValidatedCoupon> coupons;

    public ValidatedCouponFragment() {
    }

    /**
     * Puts the range in the arguments bundle, where onCreate reads it back, so it survives the
     * fragment being re-created.
     */
    public static ValidatedCouponFragment newInstance(String range) {
        ValidatedCouponFragment fragment = new ValidatedCouponFragment();
        Bundle args = new Bundle();
        args.putString("range", range);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            range = args.getString("range");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_list,
                container, false);
    }

    @Override
    public void initData() {
        // An existing list is kept, so the new adapter is built around the same rows.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        // Uses listView and refreshLayout, so initViews must have run first.
        adapter = new ValidatedCouponAdapter(getActivity(), coupons);
        listView.setAdapter(adapter);
        // Asks the refresh layout to refresh; no page is requested directly here.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews(View view) {
        headerView = getActivity()
                .getLayoutInflater()
                .inflate(
                        R.layout.fragment_company_list_header, null);
        totalText = (TextView) headerView.findViewById(R.id.id_text);
        // Hidden until a successful reply fills in the total.
        totalText.setVisibility(View.GONE);


        noDataLayout = (NoDataLayout) view.findViewById(R.id.no_data_layout);
        refreshLayout = (RefreshLayout) view
                .findViewById(R.id.refresh_layout);
        // Load-more stays off until a reply shows that more pages exist.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.app_primary_color);
        listView = (ListView) view.findViewById(R.id.list_view);
        // Added as a non-selectable header, so it is not a clickable row.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new CompanyRefreshListener(this));
        refreshLayout.setOnLoadListener(new CompanyLoadListener(this));
    }

    void loadPage(int page) {
        if (NetworkUtil.isNetworkConnected()) {
            // The CompanyCouponCallback built here carries this fragment, so the reply updates its
            // fields.
            BizApi.getValidatedCoupons(UserSession.getUserId
                            (getActivity()), range, page,
                    new CompanyCouponCallback(this));
        } else {
            // The toast says the network is disconnected, and the spinner is stopped here because
            // no request is sent.
            CommonUtils.showToast(getActivity(), "当前网络已断开连接");
            refreshLayout.setRefreshing(false);
        }
    }


}
