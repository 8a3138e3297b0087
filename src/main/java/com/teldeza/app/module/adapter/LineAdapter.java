/*
 * Backs the line-switch popup list with one row per subway line, showing the line's name. Rows
 * marked in the public selected array get a tick and red text; the rest get no tick and dark text.
 * Row views are recycled through a LineViewHolder stored as the view's tag. Callers set entries of
 * selected directly, and the adapter never changes them itself.
 */
package com.teldeza.app.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.model.station.SubwayLine;

import java.util.List;

/**
 * 地铁线路切换的弹出菜单适配器；
 */
public class LineAdapter extends BaseAdapter {

	private Context context; // 上下文
	private List<SubwayLine> lines; // 线路列表
	private LayoutInflater inflater;
    /**
     * Sized from the list in the constructor and indexed by list position.
     */
    public boolean[] selected; // 对应于dataList中每个项的选中状态

	public LineAdapter(Context context, List<SubwayLine> lines) {
		super();
		this.context = context;
		this.lines = lines;
		inflater = LayoutInflater.from(context);
        if (lines != null && lines.size() > 0) {
            selected = new boolean[lines.size()]; // 根据线路个数决定
            for (int i = 0; i < lines.size(); i++) {
                selected[i] = false;
            }
        } else {
            // With a null or empty list the array still gets one slot, so marking index 0 does not
            // throw.
            selected = new boolean[1];
        }
	}

	@Override
	public int getCount() {
		return lines == null ? 0 : lines.size();
	}

	@Override
	public Object getItem(int index) {
		return lines == null ? 0 : lines.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LineViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder saved
		// as that view's tag is reused.
		if (convertView == null){
			holder = new LineViewHolder(this);
			convertView = inflater.inflate(R.layout.line_item,	null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.checkView = (ImageView) convertView.findViewById(R.id.line_tick);
			convertView.setTag(holder);
		}else {
			holder = (LineViewHolder) convertView.getTag();
		}

		// The null check skips binding, so a recycled row would keep the text and tick it showed
		// before.
		SubwayLine line = lines.get(position);
		if (null != line) {
			holder.nameView.setText(lines.get(position).getcName());
            if (selected[position]) {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.checkView.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.heavy_black_text));
            }
		}
		return convertView;
	}
}
