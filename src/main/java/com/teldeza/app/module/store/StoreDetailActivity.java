/*
 * Shows one store's details, products and recent comments. The Store passed in the intent is bound
 * at once, then autoRefresh leads through StoreDetailRefreshTask and loadStore to
 * StoreDetailCallback, which replaces store and calls bindStore again. Each bind builds fresh
 * adapters, or swaps in placeholders when a list is empty. A CommentAddedEvent triggers the same
 * refresh, so a newly published comment shows up. A touch listener on the focus image pager
 * disables pull-to-refresh while the pager is dragged.
 */
package com.teldeza.app.module.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.CommentAddedEvent;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.model.store.StoreComment;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.app.view.StoreDetailFocusView;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.teldeza.base.view.FxListView;

import java.util.List;

/**
 * 店铺详情页
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = StoreDetailActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;
    /**
     * Package-private for the refresh task, callback and touch listener, which enable, disable and
     * stop it.
     */
    RefreshLayout refreshLayout = null;
    private StoreDetailFocusView focusView = null; //焦点图控件
    private ImageView publishButton; //发布评论按钮

    private LinearLayout containerLayout = null; //容器布局
    private TextView nameText = null;
    private RatingBar ratingBar;
    private TextView scoreText;
    private TextView descriptionText;
    private TextView addressText;
    private LinearLayout telLayout;
    private TextView telText;
    //商品
    private FxListView productListView = null;
    /**
     * Package-private so ProductItemClickListener can read the tapped product. It is replaced on
     * each bind that has products.
     */
    ProductListAdapter productAdapter;
    private List<Product> products;
    private TextView noProductsText;
    //评论
    private FxListView commentListView = null;
    private CommentListAdapter commentAdapter;
    private List<StoreComment> comments;
    private TextView noCommentsText;
    private TextView moreCommentsText;

    private String storeId;
    /**
     * Set from the intent and then replaced by each successful StoreDetailCallback response. It is
     * read by onClick for the phone number.
     */
    Store store;

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_store_detail);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.common_headerLayout);
        publishButton = (ImageView) findViewById(R.id.common_publishImageView);
        refreshLayout = (RefreshLayout) findViewById(R.id.common_refreshLayout);
        // This screen only refreshes as a whole and never loads more.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.navy_color);
        focusView = (StoreDetailFocusView) findViewById(R.id.store_detail_focusView);
        nameText = (TextView) findViewById(R.id.store_detail_nameText);
        ratingBar = (RatingBar) findViewById(R.id.common_ratingBar);
        scoreText = (TextView) findViewById(R.id.common_scoreText);
        descriptionText = (TextView) findViewById(R.id.store_detail_descriptionText);
        addressText = (TextView) findViewById(R.id.store_detail_addressText);
        telLayout = (LinearLayout) findViewById(R.id.store_detail_telLayout);
        telText = (TextView) findViewById(R.id.store_detail_telText);
        containerLayout = (LinearLayout) findViewById(R.id.common_containerLayout);
        productListView = (FxListView) findViewById(R.id.store_detail_productListView);
        commentListView = (FxListView) findViewById(R.id.store_detail_commentListView);
        moreCommentsText = (TextView) findViewById(R.id.store_detail_moreCommentText);
        noCommentsText = (TextView) findViewById(R.id.store_detail_noCommentText);
        noProductsText = (TextView) findViewById(R.id.store_detail_noProductsText);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Shows the intent's copy of the store straight away, before the network copy arrives.
        bindStore();

        refreshLayout.autoRefresh();

        //解决ViewPager和SwipeRefreshLayout的冲突
        ViewPager viewPager = focusView.getViewPager();
        // The focus view may have no pager, and then the touch fix is skipped.
        if (viewPager != null) {
            viewPager.setOnTouchListener(new StoreDetailTouchListener(this));
        }
    }

    /**
     * 初始化接听器
     */
    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new StoreDetailBackListener(this)); //返回监听
        moreCommentsText.setOnClickListener(this); //查看更多评论文本
        publishButton.setOnClickListener(this); //发布评论按钮
        telLayout.setOnClickListener(this); //电话按钮
        refreshLayout.setOnRefreshListener(new StoreDetailRefreshListener(this));
        productListView.setOnItemClickListener(new ProductItemClickListener(this)); //商品点击监听器
    }

    /**
     * 初始化intent
     */
    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // storeId comes from this Store. Without a "store" extra both stay null, bindStore
            // does nothing, and loadStore sends a null id.
            store = (Store)intent.getSerializableExtra("store");
            Logger.logDebugTag(TAG, "store=" + store);

            if (store != null) {
                storeId = store.getId();
            }
        }

    }

    /**
     * 单击事件监听器
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_detail_telLayout: //呼叫电话
                // Dials only when a store with a non-empty phone number is bound. Otherwise the
                // tap does nothing.
                if (store != null && !TextUtils.isEmpty(store.getTel())) {
                    Navigator.dial(this, store.getTel());
                }
                break;
            case R.id.store_detail_moreCommentText: //查看更多评论
                Navigator.openStoreCommentList(this, storeId);
                break;
            case R.id.common_publishImageView: //发布评论按钮
                // Logged-in users go to the publish form. Others go to login.
                if(UserSession.isLoggedIn(this)) {
                    Navigator.openStorePublishComment(this, storeId);
                } else {
                    Navigator.openLogin(this, null);
                }
                break;
        }
    }

    /**
     * 绑定店铺
     */
    final void bindStore() {
        // With a null store no view is touched, so the layout keeps whatever it last showed.
        if (store != null) {
            headerLayout.setMidText(store.getName());

            // Autoplay is turned off before the images are set.
            focusView.setAutoPlay(false);
            focusView.setData(store.getDetailImgs());
            //简介
            nameText.setText(store.getName());
            ratingBar.setRating(store.getStarRate());
            // For example, a star rate formatted to 4.5 by formatScore shows as "4.5分".
            scoreText.setText(CommonUtils.formatScore(store.getStarRate()) + "分");
            //简介
            descriptionText.setText(store.getDescription());
            //地址
            addressText.setText(store.getAddress());
            telText.setText(store.getTel());
            //商品列表
            this.products = store.getProducts();
            // A fresh adapter is created on each bind. With a null or empty list only the
            // placeholder is shown, and any earlier adapter is taken off the list view.
            if (this.products != null && !this.products.isEmpty()) {
                this.productAdapter = new ProductListAdapter(this, this.products);
                this.productListView.setAdapter(productAdapter);
                noProductsText.setVisibility(View.GONE);
            } else {
                this.productListView.setAdapter(null);
                noProductsText.setVisibility(View.VISIBLE);
            }
            //评论列表
            this.comments = store.getMerchantComments();
            // Same pattern as products: a fresh adapter when comments exist, otherwise the adapter
            // is removed and the placeholder shown.
            if (this.comments != null && !this.comments.isEmpty()) {
                this.commentAdapter = new CommentListAdapter(this, this.comments);
                this.commentListView.setAdapter(commentAdapter);
                noCommentsText.setVisibility(View.GONE);
            } else {
                this.commentListView.setAdapter(null);
                noCommentsText.setVisibility(View.VISIBLE);
            }
            //是否显示查看更多评论文本
            if (store.isExistMoreComments()) {
                moreCommentsText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the link's space stays in the layout.
                moreCommentsText.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 查找店铺
     */
    final void loadStore() {
        // When offline, a toast is shown and the spinner stopped without a request. The bound
        // store stays on screen.
        if(NetworkUtil.isNetworkConnected()) {
            BizApi.getStoreById(storeId, new StoreDetailCallback(this));
        } else {
            CommonUtils.showToast(this, "当前网络已断开连接");
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that onEvent can receive CommentAddedEvent events; paired with unregister in
        // onDestroy.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Reloads the whole store on any non-null event, because comments come embedded in the store
     * response.
     */
    public void onEvent(CommentAddedEvent evt) {
        if (evt != null) {
            refreshLayout.autoRefresh();
        }
    }

}
