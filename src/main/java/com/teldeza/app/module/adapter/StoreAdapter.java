/*
 * Adapts the fragment's store list to a ListView. Each row shows the store image, loaded through
 * Universal Image Loader, plus the name, short description, numeric score with a suffix, a star
 * rating and the distance. Row views are recycled through a StoreViewHolder kept as the view's
 * tag. getCount and getItem read the list reference given to the constructor, so in-place changes
 * the caller makes to that list appear after a notify.
 */
package com.teldeza.app.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商家列表ListView的适配器
 */
public class StoreAdapter extends BaseListAdapter {

	private Context context; // 上下文
	private List<Store> stores; // 商家列表
	private LayoutInflater inflater;
	private int selectedPosition = 0;
	DisplayImageOptions imageOptions;

	public StoreAdapter(Context context, List<Store> data) {
		super(context, data);
		this.context = context;
		this.stores = data;
		inflater = LayoutInflater.from(context);
		// Built once here and shared by every row's image request.
		imageOptions = CommonUtils.getDisplayOptions(R.drawable.default_loading);
	}

	private void bindStore(StoreViewHolder holder, Store store) {
		ImageLoader.getInstance().displayImage(store.getImgUrl(), holder.imageView, imageOptions);
		holder.nameView.setText(store.getName());
		holder.descView.setText(store.getShortDesc());
		// The text score and the rating bar both come from the same star rate, so they show the
		// same value.
		holder.scoreView.setText(CommonUtils.format((double) store.getStarRate()) + "分");
		holder.ratingBar.setRating(store.getStarRate());
		// The distance follows the fixed prefix; format(long) adds its unit, m or km.
		holder.distanceView.setText("距该站" + CommonUtils.format(store.getDistance()));
	}

	@Override
	public void setData(List list) {
		// Only forwards to the base class. getCount and getItem read the stores field, which this
		// call does not reassign.
		super.setData(list);
	}

	@Override
	public int getCount() {
		return stores == null ? 0 : stores.size();
	}

	@Override
	public Object getItem(int index) {
		return stores == null ? 0 : stores.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder = null;
		// Views are looked up only on first inflation. A recycled row brings its holder back
		// through the tag.
		if (convertView == null) {
			holder = new StoreViewHolder();
			convertView = inflater.inflate(R.layout.view_item_store_info, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.store_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.store_name);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance_tip);
			holder.descView = (TextView) convertView.findViewById(R.id.store_summary);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.static_rating);
			holder.scoreView = (TextView) convertView.findViewById(R.id.score_text);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		// A null item skips binding, leaving whatever a recycled row showed before.
		Store store = (Store) getItem(position);
		if (null != store) {
			bindStore(holder, store);
		}
		return convertView;
	}
}
