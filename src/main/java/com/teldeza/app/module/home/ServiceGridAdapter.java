/*
 * Grid adapter for the home service tiles. The list only fixes how many tiles exist; each tile's
 * title, subtitle, title colour and icon are chosen by position from four fixed entries. getView
 * inflates a row once, keeps its views in a ServiceViewHolder tag and reuses them for recycled
 * rows.
 */
package com.teldeza.app.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

public class ServiceGridAdapter extends BaseListAdapter {
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public ServiceGridAdapter(Context context, List<String> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Only forwards to the base class. The private items field is not replaced, so getCount and
	 * getItem keep reading the list given to the constructor.
	 */
	@Override
	public void setData(List arrayList) {
		super.setData(arrayList);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns Integer 0 rather than null when there is no list; an index out of range throws from
	 * List.get.
	 */
	@Override
	public Object getItem(int i) {
		return items == null ? 0 : items.get(i);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ServiceViewHolder viewHolder = null;
		// A null view means there is no recycled row: inflate one without a parent and attach a
		// new holder as its tag. Otherwise read back the holder set here.
		if (view == null) {
			viewHolder = new ServiceViewHolder();
			view = inflater.inflate(R.layout.f_home_service_item, null);

			viewHolder.container = (RelativeLayout) view
					.findViewById(R.id.rl_container);
			viewHolder.iconView = (ImageView) view
					.findViewById(R.id.iv_icon);
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.tv_title);
			viewHolder.subtitleView = (TextView) view
					.findViewById(R.id.tv_sub_title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ServiceViewHolder) view.getTag();
		}
		// Position, not the item string, picks the content; for example, position 2 gets the hotel
		// icon and a red title. Positions above 3 have no case and keep whatever the inflated or
		// recycled view already shows.
		switch (i) {
		case 0:
			viewHolder.titleView.setText("成都大健康");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.feature_orange));
			viewHolder.subtitleView.setText("健康生身体好生活");
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_service_health);
			break;
		case 1:
			viewHolder.titleView.setText("租房买房");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.feature_green));
			viewHolder.subtitleView.setText("好房源，随便挑");
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_service_house);
			break;
		case 2:
			viewHolder.titleView.setText("成都旅游");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.feature_red));
			viewHolder.subtitleView.setText("景点酒店全都有");
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_service_hotel);
			break;
		case 3:
			viewHolder.titleView.setText("打车");
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.feature_blue));
			viewHolder.subtitleView.setText("手机打车，随叫随到");
			viewHolder.iconView
					.setImageResource(R.drawable.f_home_icon_service_taxi);
			break;
		}
		return view;
	}
}
