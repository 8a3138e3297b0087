/*
 * Drives the horizontal station strip for one subway line. Each row shows the station name in the
 * top or the bottom text view, depending on position parity. A selected station gets a larger name
 * and a different dot icon. The connector lines are hidden at both ends of the strip, and each
 * row's width grows with name length above a minimum. Taps pass through StationClickListener,
 * which moves the single selection before calling the listener from setListener. Long presses are
 * handed to StationLongClickListener.
 */
package com.teldeza.app.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldeza.app.R;
import com.teldeza.app.model.station.Station;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.ScreenUtils;

import java.util.List;

/**
 * 站点适配器
 */
public class StationAdapter extends RecyclerView.Adapter {
	/**
	 * Sized once from the constructor's list, so that list must keep the same length for this
	 * adapter's lifetime.
	 */
	public boolean[] selected; // 对应于每个item的选中状态
	public OnItemActionListener listener; // View点击监听器
	public List<Station> stations;
	public Context context;
	public LayoutInflater inflater;

	public StationAdapter(Context context,List<Station> list){
		// The list must be non-null here because its size is read directly.
		selected = new boolean[list.size()];
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.stations = list;
		Logger.logDebugTag("TAG", "list:"+list);
	}

	// 按站名长度设置宽度，不小于最小宽度
	private void setNameWidth(RelativeLayout relativeLayout, String stationName) {
		// A null or empty name leaves the container's width untouched. On a recycled row that is
		// the previous station's width.
		if (!TextUtils.isEmpty(stationName)) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
			// Allows 16sp per character. For example, a 3-character name asks for 48sp, which is
			// used only if it converts to more pixels than 60dp does.
			int width = ScreenUtils.spToPx(stationName.length() * 16, ScreenUtils.scaledDensity);
			int minWidth = ScreenUtils.dpToPx(60.0F, ScreenUtils.density);
			if (width < minWidth) {
				layoutParams.width =  minWidth;
			} else {
				layoutParams.width =  width;
			}
			relativeLayout.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createStationHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindStation((ListItemViewHolder) holder, position);
	}

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	public void bindStation(ListItemViewHolder holder, final int position) {
		// Handlers are attached only when a listener is already set. Each new handler captures the
		// position from this bind, replacing any handler left on a recycled row.
		if(listener!=null){
			holder.itemView.setOnClickListener(new StationClickListener(this,position,holder));
			holder.itemView.setOnLongClickListener(new StationLongClickListener(this,holder, position));
	     }
		if (stations != null && stations.get(position) != null) {
			Station station = stations.get(position);
			setNameWidth(holder.containerLayout,station.getcName());
			// Even positions show the name above the dot and odd positions below it,
			// so neighbouring labels alternate rows.
			if (position % 2 == 0) {
				holder.topNameView.setText(station.getcName());
				holder.bottomNameView.setText("");
			} else {
				holder.topNameView.setText("");
				holder.bottomNameView.setText(station.getcName());
			}
			// Both name views get the size, because either one may hold the text depending on
			// parity.
			if (selected[position]) {
				holder.topNameView.setTextSize(16);
				holder.bottomNameView.setTextSize(16);
				holder.iconView.setImageResource(R.drawable.subway_station_selected);
			} else {
				holder.topNameView.setTextSize(14);
				holder.bottomNameView.setTextSize(14);
				holder.iconView.setImageResource(R.drawable.subway_station_normal);
			}
			// The first item hides the left line and the last the right line. With one station
			// only the first rule applies.
			if (position == 0) {
				holder.leftLineView.setVisibility(View.INVISIBLE);
				holder.rightLineView.setVisibility(View.VISIBLE);
			} else if (position == stations.size() - 1) {
				holder.leftLineView.setVisibility(View.VISIBLE);
				holder.rightLineView.setVisibility(View.INVISIBLE);
			}else{
				holder.leftLineView.setVisibility(View.VISIBLE);
				holder.rightLineView.setVisibility(View.VISIBLE);
			}
		}
	}

	public ListItemViewHolder createStationHolder(ViewGroup parent, int viewType) {
		View itemLayoutView = inflater.inflate(R.layout.view_item_station_info, parent, false);
		return new ListItemViewHolder(itemLayoutView);
	}

	public void resetSelection() {
		// Bounded by stations.size(), which equals the array length under the sizing rule on
		// selected.
		for (int i = 0; i < stations.size(); i++) {
			selected[i] = false;
		}
	}
}
