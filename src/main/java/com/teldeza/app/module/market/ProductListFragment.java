/*
 * Shows one product group's items in a grid that sits as a non-selectable header of a ListView
 * inside a pull-to-refresh layout. The group id arrives in the arguments bundle built by
 * newInstance and is read in onCreate. initData uses the views found in initViews, so initViews
 * must run first; initData then builds the adapters over the shared products list and starts a
 * refresh. A refresh or a load-more posts a task that calls loadProducts after 500 ms, for page 1
 * or for the page after pageIndex. ProductListCallback writes the results back into this
 * fragment's fields.
 */
package com.teldeza.app.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.product.EnumProductType;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.module.home.EmptyAdapter;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.teldeza.base.view.FxGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment {

    private static final String TAG = ProductListFragment.class.getSimpleName();

    private String groupId;

    /**
     * These fields are package-private because the listeners, delayed tasks and callback in this
     * package read and change them directly.
     */
    RefreshLayout refreshLayout = null;
    private ListView listView = null;
    private View headerView = null;
    private FxGridView gridView = null;

    ProductAdapter productAdapter;
    List<Product> products;
    EmptyAdapter listAdapter;
    NoDataLayout noDataLayout;
    /**
     * Last page index reported by a response. It starts at 1, is replaced on each successful
     * response, and load-more requests pageIndex + 1.
     */
    int pageIndex = 1;

    /**
     * Without a connection, no request is made and the spinner stops at once; with one, the
     * callback stops it when the response arrives. The product type is sent as its enum ordinal,
     * so reordering EnumProductType would change the value that is sent.
     */
    void loadProducts(int index) {
        if (NetworkUtil.isNetworkConnected()) {
            BizApi.getProducts("", groupId, EnumProductType.PhysicalProduct.ordinal(), index, new ProductListCallback(this));
        } else {
            CommonUtils.showToast(getActivity(), "当前网络已断开连接");
            refreshLayout.setRefreshing(false);
        }
    }

    public static ProductListFragment newInstance(String id) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        // The key id must match the one read back in onCreate.
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void initData() {
        // An existing list is reused rather than replaced; the adapter and the callback share this
        // one list object.
        if (products == null) {
            products = new ArrayList<>();
        }
        productAdapter = new ProductAdapter(getActivity(), products);
        gridView.setAdapter(productAdapter);
        listAdapter = new EmptyAdapter();
        listView.setAdapter(listAdapter);
        // Starts the first load only after both adapters are in place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.id_refresh_layout);
        // Load-more stays off until a response shows that more pages remain.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.refresh_color);
        listView = (ListView) view.findViewById(R.id.lv_product_list);
        noDataLayout = (NoDataLayout) view.findViewById(R.id.layout_without_data);
        // The grid lives in a separately inflated header, so it is found through headerView rather
        // than the fragment's view.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.show_product_header, null);
        gridView = (FxGridView) headerView.findViewById(R.id.gv_product_grid);
        // With isSelectable set to false, the header does not act as a clickable list row; the
        // grid items get their own click listener.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        refreshLayout.setOnLoadListener(new ProductLoadListener(this));

        gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, groupId stays null.
        Bundle b = getArguments();
        if (b != null) {
            groupId = b.getString("id");
        }
    }

}
