/*
 * Lists one store's comments in pages. A refresh, started by autoRefresh, by pull-down or by a
 * CommentAddedEvent, reloads from page 1. Load-more asks for pageIndex + 1. Both go through
 * delayed tasks into loadComments, and CommentListCallback writes the results back into
 * refreshLayout, pageIndex, comments and adapter, which stay package-private for that reason. The
 * publish button opens the comment form for logged-in users and the login screen otherwise. The
 * activity registers with the event bus for its whole lifetime.
 */
package com.teldeza.app.module.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.CommentAddedEvent;
import com.teldeza.app.model.store.StoreComment;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评论列表
 */
public class StoreCommentListActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = StoreCommentListActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;
    /**
     * Package-private so the listeners, tasks and callback in this package can start and stop
     * refreshing and loading.
     */
    RefreshLayout refreshLayout = null;
    private ListView listView = null;
    private ImageView publishButton;

    private String storeId;
    CommentListAdapter adapter;
    /**
     * Shared with the adapter and cleared or extended in place by CommentListCallback. It must
     * stay the same object for the adapter to see changes.
     */
    List<StoreComment> comments;
    /**
     * A 1-based page number. It is overwritten with the page index each successful response
     * reports.
     */
    int pageIndex = 1;

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_store_comment_list);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.common_headerLayout);
        refreshLayout = (RefreshLayout) findViewById(R.id.common_refreshLayout);
        // Load-more stays off until a response shows more pages exist.
        refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.navy_color);
        listView = (ListView) findViewById(R.id.store_comment_list_listView1);
        publishButton = (ImageView) findViewById(R.id.common_publishImageView);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        if (comments == null) {
            comments = new ArrayList<StoreComment>();
        }
        // The adapter is built over the same list the callback mutates, so no later setData is
        // needed to swap lists.
        adapter = new CommentListAdapter(this, comments);
        listView.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    /**
     * 初始化接听器
     */
    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new CommentListBackListener(this)); //返回监听
        refreshLayout.setOnRefreshListener(new CommentListRefreshListener(this)); //下拉刷新监听器
        refreshLayout.setOnLoadListener(new CommentListLoadListener(this)); //加载监听器

        publishButton.setOnClickListener(this);
    }

    /**
     * 初始化intent
     */
    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // storeId stays null when the intent has no "storeId" extra, and that null is what
            // loadComments sends.
            storeId = intent.getStringExtra("storeId");
            Logger.logDebugTag(TAG, "storeId=" + storeId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_publishImageView: //发布评论按钮
                // Only logged-in users reach the publish form. Others are sent to login.
                if(UserSession.isLoggedIn(this)) {
                    Navigator.openStorePublishComment(this, storeId);
                } else {
                    Navigator.openLogin(this, null);
                }
                break;
        }
    }

    /**
     * 查找评论列表
     * @param index
     */
    final void loadComments(int index) {
        // When offline, a toast is shown and the spinner stopped, and no request is made. The
        // loading flag was already cleared by CommentListLoadTask.
        if (NetworkUtil.isNetworkConnected()) {
            BizApi.getComments(storeId, index, new CommentListCallback(this));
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
        // Unregisters after super.onDestroy, matching the register in onCreate, so the bus stops
        // delivering events to a destroyed activity.
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Any non-null CommentAddedEvent event reloads the list from page 1.
     */
    public void onEvent(CommentAddedEvent evt) {
        if (evt != null) {
            refreshLayout.autoRefresh();
        }
    }

}
