/*
 * Grid adapter for eight fixed subway feature tiles. The list passed in only sets the tile count;
 * each tile's title, title colour and icon come from its position. A new row is inflated once with
 * its views kept in a FeatureViewHolder tag, and recycled rows reuse that holder.
 */
package com.teldeza.app.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

public class SubwayFeatureAdapter extends BaseListAdapter {
	private Context context;

	private List<String> items;

	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	public SubwayFeatureAdapter(Context context, List<String> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void setData(List arrayList) {
		// Only forwards to the base class. The private items field keeps the constructor's list,
		// which getCount and getItem still read.
		super.setData(arrayList);
	}

	@Override
	public int getCount() {
		// Zero tiles when built with a null list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns Integer 0 rather than null when there is no list; an index out of range throws
		// from List.get.
		return items == null ? 0 : items.get(i);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FeatureViewHolder viewHolder = null;
		// No recycled row: inflate without a parent and store a new holder as the tag. Otherwise
		// reuse the tag's holder.
		if (view == null) {
			viewHolder = new FeatureViewHolder();
			view = inflater.inflate(R.layout.f_home_subway_feature_item, null);

			viewHolder.iconView = (ImageView) view
					.findViewById(R.id.iv_feature_icon);
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.tv_feature_title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (FeatureViewHolder) view.getTag();
		}
		// Positions 1 and 7 use the highlight colour and the rest use the normal one; for example,
		// position 4 shows the bank icon with the normal colour. Rows past index 7 have no case
		// and keep their inflated or recycled content.
		switch (i) {
		case 0:
			viewHolder.titleView.setText("地铁站");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_station);
			break;
		case 1:
			viewHolder.titleView.setText("免费出行");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_highlight));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_free);
			break;
		case 2:
			viewHolder.titleView.setText("地铁商城");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_coupon);
			break;
		case 3:
			viewHolder.titleView.setText("实时资讯");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_news);
			break;
		case 4:
			viewHolder.titleView.setText("银行");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_bank);
			break;
		case 5:
			viewHolder.titleView.setText("美食");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_food);
			break;
		case 6:
			viewHolder.titleView.setText("便利店");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_normal));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_store);
			break;
		case 7:
			viewHolder.titleView.setText("畅游流量");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.subway_feature_highlight));
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_subway_liuliang);
			break;
		}
		return view;
	}
}
