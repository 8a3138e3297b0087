/*
 * Shows a store's products in a ListView, one recycled row per product, with its children cached
 * in a ProductViewHolder stored as the view's tag. Each bind fills the name, formatted sales price
 * and sold count, and attaches a new BuyClickListener for that row's product. Unlike
 * CommentListAdapter, setData replaces the list this adapter reads from.
 */
package com.teldeza.app.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 商品项适配器
 */
public class ProductListAdapter extends BaseListAdapter {
    /**
     * Package-private for BuyClickListener, which casts it to Activity, so this adapter must
     * be built with an Activity.
     */
    Context context;
    /**
     * Read by getCount and getItem; setData replaces it.
     */
    private List<Product> products;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public ProductListAdapter(Context context, List<Product> products) {
        super(context, products);

        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Updates both this adapter's list and the base class's list, so getCount reflects the new
     * data after notifyDataSetChanged.
     */
    @Override
    public void setData(List products)  {
        this.products = products;
        super.setData(products);
    }

    @Override
    public int getCount() {
        return this.products == null? 0 : this.products.size();
    }

    @Override
    public Object getItem(int position) {
        // When products is null the count is 0, so this Integer is never asked for by a list view.
        return this.products == null? Integer.valueOf(0) : this.products.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;

        if (convertView == null) {
            holder = new ProductViewHolder();

            // Inflated with a null parent, so the row root's layout params are not taken from the
            // list.
            convertView = inflater.inflate(R.layout.layout_product_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.product_item_nameText);
            holder.priceText = (TextView) convertView.findViewById(R.id.common_priceText);
            holder.buyButton = (TextView) convertView.findViewById(R.id.product_buyButton);
            holder.soldText = (TextView) convertView.findViewById(R.id.product_item_soldText);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        Product product = (Product)getItem(position);
        if (product != null) {
            holder.nameText.setText(product.getName());
            holder.priceText.setText(CommonUtils.formatPrice(product.getSalesPrice()));
            // Recycled rows are cleared here. With a sold quantity of 0 the text is emptied rather
            // than showing "0人购买"; 12 shows "12人购买".
            if (product.getSoldQty() == 0) {
                holder.soldText.setText("");
            } else {
                holder.soldText.setText(product.getSoldQty()+ "人购买");
            }

            // A new listener is attached on every bind, so a recycled row's button always acts on
            // the product now shown in it.
            holder.buyButton.setOnClickListener(new BuyClickListener(this, product));
        }

        return convertView;
    }
}
