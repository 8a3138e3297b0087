/*
 * Feeds store comments into a ListView. getView inflates a row once per recycled view, caches its
 * children in a CommentViewHolder kept as the view's tag, and bindView fills them from the
 * StoreComment at that position. The count and the items come from the list given to the
 * constructor, which callers such as CommentListCallback change in place before calling setData
 * and notifyDataSetChanged. Avatars load asynchronously through the shared ImageLoader, using
 * options built from the portrait drawable.
 */
package com.teldeza.app.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.store.StoreComment;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.base.adapter.BaseListAdapter;
import com.teldeza.base.view.CircularImage;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentListAdapter extends BaseListAdapter {
    /**
     * The caller's own list, not a copy. Any change the caller makes to it is visible to getCount
     * and getItem.
     */
    private List<StoreComment> comments;
    private Context context;
    private LayoutInflater inflater;

    DisplayImageOptions displayOptions;

    private int  position = 0;

    public CommentListAdapter(Context context, List<StoreComment> comments) {
        super(context, comments);

        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = CommonUtils.getDisplayOptions(R.drawable.portrait);
    }

    /**
     * Hands the list only to the base class. The comments field still points at the constructor's
     * list, so callers keep the rows current by changing that same list.
     */
    @Override
    public void setData(List comments)  {
        super.setData(comments);
    }

    @Override
    public int getCount() {
        return this.comments == null? 0 : this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // When the list is null, getCount returns 0 and the list view asks for no items. Otherwise
        // List.get throws for a position outside the list.
        return this.comments == null? Integer.valueOf(0) : this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        if (convertView == null) {
            holder = new CommentViewHolder();

            // Inflated with a null parent, so the list view does not supply the row root's layout
            // params.
            convertView = inflater.inflate(R.layout.layout_store_comment_item, null);
            holder.avatarImage = (CircularImage) convertView.findViewById(R.id.store_comment_item_avatarImageView);
            holder.nameText = (TextView) convertView.findViewById(R.id.store_comment_item_nameText);
            holder.dateText = (TextView) convertView.findViewById(R.id.store_comment_item_dateText);
            holder.scoreText = (TextView) convertView.findViewById(R.id.common_scoreText);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.common_ratingBar);
            holder.contentText = (TextView) convertView.findViewById(R.id.store_comment_item_contentText);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // A null comment leaves the recycled row showing its earlier contents, but the row is
        // still returned.
        StoreComment comment = (StoreComment)getItem(position);
        if (comment != null) {
            //设置数据
            bindView(holder, comment);
        }

        return convertView;
    }

    /**
     * 绑定数据
     * @param holder
     * @param comment
     */
    private void bindView(CommentViewHolder holder, StoreComment comment) {
        ImageLoader.getInstance().displayImage(comment.getUserHeadPicUrl(), holder.avatarImage, displayOptions);
        holder.nameText.setText(comment.getUserName());
        holder.dateText.setText(DateUtil.formatDateTime(comment.getCreateDate()));
        // The score text is the formatted star rate plus the 分 suffix. The rating bar gets the raw
        // float value.
        holder.scoreText.setText(CommonUtils.formatScore(comment.getStarRate()) + "分");
        holder.ratingBar.setRating(comment.getStarRate());
        holder.contentText.setText(comment.getComment());

    }
}
