/*
 * Shows a paged list of news items that refreshes from the server and opens each item in a web
 * view. A refresh or load-more gesture goes through the listener classes, which post a delayed
 * task that calls loadNews. The API response lands in NewsListResponseCallback, which updates
 * pageIndex, newsList, noDataLayout and the adapter held here. Those fields and refreshLayout are
 * package-private so the helper classes in this package can reach them.
 */
package com.teldeza.app.module.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.news.News;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class NewsListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@SuppressWarnings("unused")
	static final String TAG = NewsListActivity.class.getSimpleName();

	RefreshLayout refreshLayout = null;
	private ListView listView = null;
	private HeaderLayout headerLayout = null;
	NoDataLayout noDataLayout;

	NewsListAdapter adapter = null;
	List<News> newsList = new ArrayList<>();
	/**
	 * Last page index reported by the server. Load-more requests pageIndex + 1, and a response for
	 * page 1 resets it.
	 */
	int pageIndex = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_news_list);
	}

	@Override
	public void initViews() {
		// Load-more starts disabled here. Only the response callback turns it on, when the server
		// reports more pages.
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		// 设置是否允许加载更多
		refreshLayout.setAllowLoad(false);
		refreshLayout.setColorSchemeResources(
				R.color.swipe_refresh_progress_one);

		listView = (ListView) findViewById(R.id.lv_newsList);
		headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
		noDataLayout = (NoDataLayout) findViewById(R.id.nodata_layout);
	}

	@Override
	public void initData() {
		if (newsList == null) {
			newsList = new ArrayList<News>();
		}
		// The adapter wraps the same newsList instance that the response callback fills, so it is
		// bound before the first refresh is started.
		adapter = new NewsListAdapter(this, newsList);
		listView.setAdapter(adapter);
		//加载数据
		refreshLayout.autoRefresh();
	}

	@Override
	public void initListeners() {
		headerLayout.setOnLeftImageViewClickListener(new NewsListCloseListener(this));
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(new NewsListRefreshListener(this));
		refreshLayout.setOnLoadListener(new NewsListLoadMoreListener(this));
	}

	@Override
	public void initExtras() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		News model = (News) adapter.getItem(position);
		if (model != null) {
			String url = CommonUtils.buildNewsUrl(model.getId());
			Navigator.openWebView(this, url, model.getTypeDescription());
		}
	}
	
	final void loadNews(int page){
		if (NetworkUtil.isNetworkConnected()) {
			BizApi.getNews(page, new NewsListResponseCallback(this));
		} else {
			CommonUtils.showToast(getApplicationContext(), "当前网络已断开连接");
			// No request is sent while offline, so no callback will stop the spinner; it is
			// stopped here instead.
			refreshLayout.setRefreshing(false);
		}
	}
}
