/*
 * Binds News items to list rows, reusing recycled row views through a NewsViewHolder stored as the
 * view tag and choosing each row's icon from the item's type.
 */
package com.teldeza.app.module.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.news.EnumNewsType;
import com.teldeza.app.model.news.News;
import com.teldeza.app.util.DateUtil;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 新闻列表Adapter
 */
@SuppressWarnings("rawtypes")
public class NewsListAdapter extends BaseListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public NewsListAdapter(Context context, List<News> list) {
		super(context, list);
	}

	/**
	 * 设置数据
	 */
	@Override
	public void setData(List list) {
		super.setData(list);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return dataList==null?0:dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList==null?0:dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		// A new row is inflated and its four child views are looked up once. Recycled rows reuse
		// the holder from their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_news_listitem, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_newsTitle);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_newsContent);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_newsDate);

			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		News model = (News) this.getItem(position);
		if (model != null) {
			int type = model.getType();
			// The numeric type is matched against EnumNewsType ordinals, so the icon shown for a
			// stored value depends on the enum's declaration order. Any value that matches none of
			// the four ordinals falls back to the announcement icon.
			if (type == EnumNewsType.Announcement.ordinal()) {
				holder.icon.setImageResource(R.drawable.news_announcement_iconcdsubway);
			} else if (type == EnumNewsType.News.ordinal()) {
				holder.icon.setImageResource(R.drawable.news_news_iconcdsubway);
			} else if (type == EnumNewsType.Notification.ordinal()) {
				holder.icon.setImageResource(R.drawable.news_notification_icon);
			} else if (type == EnumNewsType.Notice.ordinal()) {
				holder.icon.setImageResource(R.drawable.news_notice_iconcdsubway);
			} else {
				holder.icon.setImageResource(R.drawable.news_announcement_iconcdsubway);
			}
			
			// All three texts are set on every bind, so a recycled row never keeps text from the
			// item it showed before.
			holder.contentView.setText(model.getContent());
			holder.titleView.setText(model.getTitle());
			holder.dateView.setText(DateUtil.formatSmart(model.getCreateDateTime()));
		}

		return convertView;
	}
}
