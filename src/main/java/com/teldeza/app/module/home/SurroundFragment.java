/*
 * Screen for browsing stores near subway stations. The user picks a line from a popup, a station
 * from a horizontal strip and a merchant category, while a pull-to-refresh list pages through
 * nearby stores. Its package-private fields are shared state that the listener and callback
 * classes in this package read and write. initViews must run first, because initData uses the
 * views it finds. initData must run before initListeners, because initListeners attaches a
 * listener to the animation that initData loads. Choosing a line rebuilds the station strip,
 * selects its first station and starts a refresh.
 */
package com.teldeza.app.module.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldeza.app.ConfigCache;
import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.config.MerchantGroup;
import com.teldeza.app.model.station.Station;
import com.teldeza.app.model.station.SubwayLine;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.module.adapter.LineAdapter;
import com.teldeza.app.module.adapter.MerchantGroupAdapter;
import com.teldeza.app.module.adapter.StationAdapter;
import com.teldeza.app.module.adapter.StoreAdapter;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SurroundFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SurroundFragment.class.getSimpleName();

    private LinearLayout lineSelectorLayout; // 查询条件区域
    TextView lineNameText;
    ImageView arrowIcon;
    LinearLayout groupSelectorLayout;
    private RecyclerView stationRecycler;// 地铁站RecyclerView容器
    TextView titleText;
    CheckBox filterCheckBox;
    RecyclerView groupRecycler;
    private View linePopupView; // 线路选择弹出菜单
    private ListView lineListView;
    /**
     * Rebuilt each time the popup opens. LineItemClickListener writes into its selected array.
     */
    LineAdapter lineAdapter; // 线路列表adapter
    Animation hideAnimation; // 商家分类列表隐藏动画
    private RecyclerView.LayoutManager stationLayoutManager;

    StationAdapter stationAdapter;
    private RecyclerView.LayoutManager groupLayoutManager;

    MerchantGroupAdapter groupAdapter;
    StoreAdapter storeAdapter; // 商家列表Adapter

    RefreshLayout refreshLayout = null;
    ListView storeListView = null; // 商家列表
    private View storeHeaderView = null;

    /**
     * Replaced by the chosen line's station list in showLine, then handed to a new StationAdapter.
     */
    List<Station> stations = new ArrayList<Station>(); // 当前地铁线路站点列表
    List<SubwayLine> lines = new ArrayList<SubwayLine>(); // 地铁线路列表

    List<MerchantGroup> groups = new ArrayList<MerchantGroup>();

    /**
     * Index into lines. It starts at 0 to match the line that initData shows, and it picks the
     * ticked row when the popup opens.
     */
    int selectedLineIndex = 0; // 已选中的线路索引
    /**
     * Set to the first station of each shown line. loadStores reads its longitude and latitude.
     */
    Station chosenStation; // 已选中的站点
    /**
     * Set in showGroups from the first group and passed to BizApi.getStores with each request.
     */
    String chosenGroupId; // 已选中的商家分类
    String chosenGroupName; // 已选中的商家分类名称
    NoDataLayout noDataLayout; // 无数据的显示布局
    /**
     * The same list object that StoreAdapter holds. StoreListCallback clears and appends it in
     * place rather than replacing it.
     */
    List<Store> stores = new ArrayList<Store>();

    /**
     * Replaced by a new PopupWindow on every open.
     */
    PopupWindow linePopup; // 选择线路的下拉菜单

    /**
     * Overwritten by StoreListCallback with the page index that the server returns.
     */
    int pageIndex = 1; // 页码

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_surround, null);
    }

    @Override
    public void initData() {
        if (stores == null) {
            stores = new ArrayList<Store>();
        }
        // The adapter keeps this exact list, so later in-place changes to stores need only a
        // notify.
        storeAdapter = new StoreAdapter(getActivity(), stores);
        storeListView.setAdapter(storeAdapter);

        // Loaded here, and initListeners attaches its listener, so initData must run before
        // initListeners.
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shop_type_hide);

        // Only the first line's name is shown here. A null or empty result leaves the title as
        // laid out, and showLine(0) then shows no stations.
        lines = ConfigCache.getMetroLines();
        if (lines != null && lines.size() > 0) {
            if (lines.get(0) != null) {
                lineNameText.setText(lines.get(0).getcName());
            }
        }

        groups = ConfigCache.getMerchantGroups();
        if (groups == null) {
            groups = new ArrayList<MerchantGroup>();
        }
        // A locally built group is inserted at index 0, so showGroups picks it as the default
        // category.
        MerchantGroup allGroup = new MerchantGroup();
        allGroup.setName("全部");
        allGroup.setId("");
        groups.add(0, allGroup);
        showGroups(groups);
        // Runs after showGroups, so chosenGroupId is already set when showStations starts a
        // refresh.
        showLine(0); // 默认显示第一条站点线路
    }

    @Override
    public void initViews(View view) {
        lineSelectorLayout = (LinearLayout) view.findViewById(R.id.line_select_layout);
        lineNameText = (TextView) view.findViewById(R.id.line_name);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        groupSelectorLayout = (LinearLayout) view.findViewById(R.id.group_select_layout);
        stationRecycler = (RecyclerView) view.findViewById(R.id.station_list);
        titleText = (TextView) view.findViewById(R.id.title);
        filterCheckBox = (CheckBox) view.findViewById(R.id.category_cb);
        groupRecycler = (RecyclerView) view.findViewById(R.id.shop_kinds_list);
        // The popup content is inflated apart from the fragment layout. Every PopupWindow that
        // showLinePopup creates reuses it.
        linePopupView = getActivity().getLayoutInflater().inflate(R.layout.popup_lines, null);
        lineListView = (ListView) linePopupView.findViewById(R.id.lines_list);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        // Sets the refresh indicator's start and end offsets to 80dp and 150dp.
        refreshLayout.setProgressViewOffset(false, ScreenUtils.dpToPx(80.0F,
                ScreenUtils.density), ScreenUtils.dpToPx(150.0F, ScreenUtils.density));
        // Load-more stays off until StoreListCallback sees a page with more pages after it.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.refresh_scheme);
        storeListView = (ListView) view.findViewById(R.id.mingche_store_list);
        storeHeaderView = getActivity().getLayoutInflater().inflate(
                R.layout.list_header_store, null);

        noDataLayout = (NoDataLayout) view.findViewById(R.id.no_data_layout);
        // The header holds no data and is not selectable, but it still counts in ListView
        // positions, which StoreItemClickListener subtracts.
        storeListView.addHeaderView(storeHeaderView, null, false);
    }

    @Override
    public void initListeners() {
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        lineSelectorLayout.setOnClickListener(this);
        filterCheckBox.setOnCheckedChangeListener(new FilterCheckedListener(this));
        storeListView.setOnItemClickListener(new StoreItemClickListener(this));

        refreshLayout.setOnRefreshListener(new SurroundRefreshListener(this));
        refreshLayout.setOnLoadListener(new LoadMoreListener(this));
        refreshLayout.setOnScrollListener(new StoreScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the line selector is registered with this handler, in initListeners.
        switch (view.getId()) {
            case R.id.line_select_layout: { //选择线路
                showLinePopup(linePopupView);
                CommonUtils.startAnimation(getActivity(), arrowIcon, R.anim.rotate);
                break;
            }
        }
    }

    // 选择的线路切换时回调
    void showLine(int index) {
        // index must be within lines. Callers pass 0 or a popup row position.
        if (lines != null && !lines.isEmpty()) {
            // A null entry keeps the previous station list, so the strip is rebuilt with the old
            // stations.
            if (lines.get(index) != null) {
                stations = lines.get(index).getLineStation();
            }
        }
        showStations(stations);
    }

    private void showStations(List<Station> stations) {
        // A new layout manager and a new adapter are made on each call, so the previous line's
        // selection is dropped.
        stationLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        stationAdapter = new StationAdapter(getActivity(), stations);
        stationRecycler.setAdapter(stationAdapter);
        stationAdapter.resetSelection();
        // The first station is the default selection. The length check covers a line with no
        // stations.
        if (stationAdapter.selected.length > 0) {
            stationAdapter.selected[0] = true;
        }
        stationAdapter.notifyDataSetChanged();
        stationRecycler.setLayoutManager(stationLayoutManager);
        
        //查找所有周边门店默认为第一个站点
        if (CommonUtils.isNotEmpty(stations)) {
            // The first station becomes the search centre. An empty list leaves chosenStation as
            // it was and starts no refresh.
            chosenStation = stations.get(0);
            refreshLayout.autoRefresh();//触发显示下拉刷新
        }
        
        // StationAdapter attaches row handlers only when a row binds with a listener present.
        stationAdapter.setListener(new StationActionListener(this));
    }

    void loadStores(final int pageNo) {
        // With no station there is nothing to search around, so the method returns before any
        // request.
        if (chosenStation == null) {
            return;
        }
        Logger.logDebugTag(TAG,
                "choosedGroupId=" + chosenGroupId + ",choosedStation=" + chosenStation);
        if (NetworkUtil.isNetworkConnected()) {
            // Searches by the chosen group id, the page number and the station's longitude and
            // latitude. StoreListCallback handles the reply.
            BizApi.getStores(chosenGroupId, pageNo,
                    chosenStation.getLng(), chosenStation.getLat(),
                    new StoreListCallback(this));
        } else {
            CommonUtils.showToast(getActivity(), "当前网络已断开连接");
            // The spinner is stopped here because no request was sent.
            refreshLayout.setRefreshing(false);
        }
    }

    // 显示线路选择下拉菜单
    private void showLinePopup(View view) {
        // An open popup is closed first, so only one is shown at a time.
        if (linePopup != null && linePopup.isShowing()) {
            linePopup.dismiss();
        }
        // A fresh adapter starts with every row unticked, and the current line is marked below.
        lineAdapter = new LineAdapter(getActivity(), lines);
        lineListView.setAdapter(lineAdapter);
        linePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x99000000);
        linePopup.setBackgroundDrawable(dw);
        linePopup.setFocusable(true);
        linePopup.setOutsideTouchable(false);
        // Anchored below the line name text.
        linePopup.showAsDropDown(lineNameText);
        linePopup.setOnDismissListener(new LinePopupDismissListener(this));
        // For example, with three lines and selectedLineIndex 1, row 1 shows the tick and red
        // text.
        lineAdapter.selected[selectedLineIndex] = true;
        lineListView.setOnItemClickListener(new LineItemClickListener(this));
    }

    // 商家分类初始化时显示出来
    private void showGroups(List<MerchantGroup> groups) {
        groupLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // As with the station strip, the adapter is rebuilt on each call and the first entry is
        // selected by default.
        groupAdapter = new MerchantGroupAdapter(getActivity(), groups);
        groupRecycler.setAdapter(groupAdapter);
        groupAdapter.resetSelection();
        if (groupAdapter.selected.length > 0) {
            groupAdapter.selected[0] = true;
        }
        if (CommonUtils.isNotEmpty(groups)) {
            // When called from initData this is the group inserted at index 0.
            MerchantGroup chosenGroup = groups.get(0);
            chosenGroupName = chosenGroup.getName();
            chosenGroupId = chosenGroup.getId();
        }
        groupAdapter.notifyDataSetChanged();
        groupRecycler.setLayoutManager(groupLayoutManager);
        groupAdapter.setListener(new GroupItemListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume starts, under the same page name.
        MobclickAgent.onPageEnd("page_main_surround");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page_main_surround");
    }

}
