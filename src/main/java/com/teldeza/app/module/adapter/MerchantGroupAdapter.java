/*
 * Drives the horizontal merchant category list. Each row shows a group's name, an icon picked by
 * matching that name against fixed strings, and a tick when its entry in the public selected array
 * is true. Taps pass through GroupClickListener, which moves the single selection, and long
 * presses through GroupLongClickListener. Both reach the GroupActionListener given to setListener.
 * Rows are created by createGroupHolder and filled by bindGroup.
 */
package com.teldeza.app.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldeza.app.R;
import com.teldeza.app.model.config.MerchantGroup;
import com.teldeza.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *  显示商户分类列表的列表View
 */
public class MerchantGroupAdapter  extends RecyclerView.Adapter {
    /**
     * Sized once from the constructor's list, so that list must keep the same length while this
     * adapter is in use.
     */
    public boolean[] selected; // 对应于每个item的选中状态
    public GroupActionListener listener; // View点击监听器
	public List<MerchantGroup> groups;
	public Context context;
	public LayoutInflater inflater;
	
	public MerchantGroupAdapter(Context context,List<MerchantGroup> list){
		// A null list gives a zero-length array and an empty backing list, so the adapter shows no
		// rows.
		selected = new boolean[list==null?0:list.size()];
		this.context = context;
		inflater = LayoutInflater.from(context);
        if (list == null) {
            groups = new ArrayList<MerchantGroup>();
        } else {
            groups = list;
            // Only a non-null list is logged, under a fixed debug tag.
            Logger.logDebugTag("TAG", "list:" + list);
        }
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createGroupHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindGroup((GroupViewHolder) holder, position);
	}

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }
	
	 public void bindGroup(GroupViewHolder holder, final int position) {
		// Handlers are attached only if a listener is already set when the row binds. Each new
		// handler captures the position from this bind.
		if(listener!=null){
			holder.itemView.setOnClickListener(new GroupClickListener(this,position,holder));
			holder.itemView.setOnLongClickListener(new GroupLongClickListener(this,holder, position));
	     }
		if (groups != null && groups.get(position) != null) {
			MerchantGroup group = groups.get(position);
	         holder.titleView.setText(group.getName());
	            String name = group.getName();
	            // Names are compared exactly. Any name not listed falls through to the last icon.
	            if ("全部".equals(name)) {
	                holder.iconView.setImageResource(R.drawable.group_icon_quanbu); // 分组中没有“全部”
	            }else if("美食餐饮".equals(name)){
	                holder.iconView.setImageResource(R.drawable.group_icon_meishi);
	            }else if("休闲娱乐".equals(name)){
	                holder.iconView.setImageResource(R.drawable.group_icon_xiuxian);
	            }else if("爱美丽".equals(name)){
	                holder.iconView.setImageResource(R.drawable.group_icon_aimeili);
	            }else if("生活服务".equals(name)){
	                holder.iconView.setImageResource(R.drawable.group_icon_shenghuo);
	            }else{
	                holder.iconView.setImageResource(R.drawable.group_icon_meiwei);
	            }
		        // INVISIBLE keeps the tick's space, so selected and unselected rows keep the same
		        // width.
		        if (selected[position]) {
		        	holder.checkView.setVisibility(View.VISIBLE);
		        } else {
		        	holder.checkView.setVisibility(View.INVISIBLE);
		        }
		}
	}

	
	    public GroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
	        // Inflating with the parent but without attaching gives the row the parent's layout
	        // params; RecyclerView attaches the row itself.
	        View itemLayoutView = inflater.inflate(R.layout.view_item_merchant_group, parent, false);
	        return new GroupViewHolder(itemLayoutView);
	    }
	    
	    public void resetSelection() {
	        // Bounded by groups.size(), which matches the array length under the sizing rule on
	        // selected.
	        for (int i = 0; i < groups.size(); i++) {
	            selected[i] = false;
	        }
	    }
}
