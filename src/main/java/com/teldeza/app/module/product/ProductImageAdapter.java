/*
 * RecyclerView adapter that shows one image per URL in a list, loaded by Universal Image Loader
 * with a product placeholder. onCreateViewHolder inflates the item layout. onBindViewHolder loads
 * the URL at that position and, when a listener is set, attaches click and long-click forwarders
 * that call itemListener. A null list gives zero items.
 */
package com.teldeza.app.module.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;

import java.util.List;

/**
 * 商品图片列表
 */
public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<String> imageUrls;
    
    /**
     * Shared loader singleton. ImageLoader has to be initialised with a configuration before
     * displayImage can load anything.
     */
    private ImageLoader imageLoader;
    /**
     * Built once with the product_default drawable and reused for every item.
     */
    private DisplayImageOptions displayOptions;
    
    /**
     * 记录列表项点击事件
     */
    public ItemActionListener itemListener;

    public ProductImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;

        Logger.logDebugTag("TAG", "list:" + imageUrls);
        
        imageLoader = ImageLoader.getInstance();
        displayOptions = CommonUtils.getDisplayOptions(R.drawable.product_default);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no items.
        return (null != imageUrls ? imageUrls.size() : 0);
    }
    
    @Override
    public ProductImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ProductImageViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }
    
    /**
     * set item click listener
     */
    public void setItemClickListener(ItemActionListener listener) {
        // Set this before items are bound. bindItem attaches handlers only when a listener exists,
        // so items already on screen get none until they are bound again, for example after
        // notifyDataSetChanged.
        this.itemListener = listener;
    }
    
    public void bindItem(final ProductImageViewHolder holder, int position) {

        // New forwarders capture this position at bind time. A recycled view gets fresh ones on
        // each bind, which replace the old handlers.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        }

        // A null URL starts no load for that item.
        if (imageUrls != null && imageUrls.get(position) != null) {
            imageLoader.displayImage(imageUrls.get(position), holder.imageView, displayOptions);
        }

    }

    /**
     * create view holder
     */
    public ProductImageViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; viewGroup still
        // supplies the layout params.
        View itemView = inflater.inflate(R.layout.list_item_product_image, viewGroup, false);

        return new ProductImageViewHolder(itemView);
    }

}
