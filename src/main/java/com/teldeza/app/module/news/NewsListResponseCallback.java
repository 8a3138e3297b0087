/*
 * Handles the news list API response. It stops the refresh spinner, records the server's page
 * position and enables or disables load-more. It then either replaces or appends the items in the
 * activity's shared list before notifying the adapter. Failures and result codes other than 1000
 * show a toast instead.
 */
package com.teldeza.app.module.news;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.R;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.news.BizNewsListPage;
import com.teldeza.app.model.news.BizResultNewsList;
import com.teldeza.app.model.news.News;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

class NewsListResponseCallback extends ResultHandler<BizResultNewsList> {
	
	final NewsListActivity activity;
	
	NewsListResponseCallback(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, BizResultNewsList result) {
		// The spinner is stopped first so that it ends even when the result is null or rejected.
		activity.refreshLayout.setRefreshing(false);
		if (result != null) {
			if (result.getCode() == 1000 && result.getReturnObject() != null) {
				BizNewsListPage page = result.getReturnObject();
				activity.pageIndex = page.getPageIndex();
				// Example: pageIndex 2 with pageCount 3 enables load-more. pageIndex 3 with
				// pageCount 3 disables it, so the last page stops further requests.
				int pageCount = page.getPageCount();
				//刷新完毕，是否显示“加载更多”
				if (activity.pageIndex < pageCount) {
					activity.refreshLayout.setAllowLoad(true);
				} else {
					activity.refreshLayout.setAllowLoad(false);
				}
				// 新闻数据
				if (page.getList() != null) {
					List<News> newsItems = page.getList();
					// Page 1 means a refresh, so the old items are cleared and the no-data view is
					// toggled. Later pages only append.
					if (activity.pageIndex == 1 && activity.newsList != null) {
						activity.newsList.clear();
						// 设置“没有数据”的布局是否可见
						if (newsItems == null || newsItems.isEmpty()) {
							activity.noDataLayout.showNoData(true,
									activity.getResources().getString(R.string.nodata_newslist));
						} else {
							activity.noDataLayout.setNodataVisibility(false);
						}
					}

					if (newsItems != null) {
						activity.newsList.addAll(newsItems);
					}
					// 设置数据
					activity.adapter.setData(activity.newsList);
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				CommonUtils.showToast(activity.getApplicationContext(), result.getMessage());
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
		activity.refreshLayout.setRefreshing(false);
	}
}
