/*
 * Binds a list of products to grid cells that show an image, a price, a name and a sold count.
 * Each cell is inflated once and then reused through a view holder stored in the view's tag, and
 * its image is sized to a square one third of the available width. The count and the items come
 * from the list passed to the constructor, which is the same list the fragment keeps appending to.
 * Because of this, adding to that list and then notifying is enough to show new rows.
 */
package com.teldeza.app.module.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

public class ProductAdapter extends BaseListAdapter {

    private LayoutInflater inflater;

    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private List<Product> products = null;

    public ProductAdapter(Context context, List<Product> list) {
        super(context, list);
        this.context = context;
        this.products = list;
        inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        displayOptions = CommonUtils.getDisplayOptions(R.drawable.img_default);
    }

    /**
     * Example: if 48 dp converts to 144 px on a 1080 px wide screen, each side is (1080 - 144) / 3
     * = 312 px; integer division drops any remainder.
     */
    private void adjustImageSize(ImageView imageView) {
        // The cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView
                .getLayoutParams();
        // Calculate the width of the product image
        int imageWidth = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(48.0F, ScreenUtils.density)) / 3;

        imageLayoutParams.width = imageWidth;
        imageLayoutParams.height = imageWidth;
        imageView.setLayoutParams(imageLayoutParams);
    }

    @Override
    public void setData(List list) {
        super.setData(list);
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products == null ? Integer.valueOf(0) : products.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder = null;
        View v = convertView;
        // A new cell is inflated and its image size is fixed once; a recycled cell reuses the
        // holder, which keeps the adjusted size.
        if (convertView == null) {
            holder = new ProductViewHolder();
            v = inflater.inflate(R.layout.product_item, null);
            holder.imageView = (ImageView) v.findViewById(R.id.orderproduct_item_pic_img);
            holder.priceText = (TextView) v.findViewById(R.id.orderproduct_item_price_txt);
            holder.soldText = (TextView) v.findViewById(R.id.orderproduct_item_sold_txt);
            holder.nameText = (TextView) v.findViewById(R.id.orderproduct_item_name_txt);

            adjustImageSize(holder.imageView);

            v.setTag(holder);

        } else {
            holder = (ProductViewHolder) v.getTag();
        }

        Product product = (Product) getItem(position);
        if (product != null) {
            // Loads the image by URL into the cell using the options built in the constructor.
            imageLoader.displayImage(product.getImgUrl(), holder.imageView, displayOptions);
            holder.priceText.setText(CommonUtils.formatPrice(product.getSalesPrice()));
            // Concatenating with an empty string turns a null name into the text null instead of
            // throwing.
            holder.nameText.setText("" + product.getName());
            // A sold quantity below 1 clears the text, so a recycled cell does not keep an old
            // count; otherwise the count is shown after a fixed prefix.
            if (product.getSoldQty() < 1) {
                holder.soldText.setText("");
            } else {
                holder.soldText.setText("已售" + product.getSoldQty());
            }
        }

        return v;
    }

}
