/*
 * Binds coupons to ticket-style rows showing brand, price, type and expiry date, and draws each
 * row in one of two looks by status. A status of 1 counts as used: the stamp layer is shown and
 * applyUsedStyle restyles the row. Every other status is treated as valid and gets
 * applyValidStyle. Views are found once per inflated row and kept in a CouponViewHolder in the
 * view's tag, so recycled rows only rebind data and style.
 */
package com.teldeza.app.module.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

public class CouponAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Same list object as the owning fragment's; getCount and getItem read it directly.
     */
    private List<Coupon> coupons;

    public CouponAdapter(Context context, List<Coupon> coupons) {
        super(context, coupons);
        this.context = context;
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = CommonUtils
                .getDisplayOptions(R.drawable.default_bg);
    }

    @Override
    public void setData(List list) {
        super.setData(list);
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return this.coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons == null ? 0 : this.coupons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;

        // Inflates and looks up all views only for a fresh row; a recycled one carries its holder
        // in the tag.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = inflater.inflate(R.layout.widget_coupon_item,
                    null);
            holder.brandText = (TextView) convertView.findViewById(R.id.brand_text);
            holder.srpText = (TextView) convertView
                    .findViewById(R.id.price_text);
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.type_text);
            holder.validText = (TextView) convertView
                    .findViewById(R.id.valid_date_text);

            holder.stampLayout = (FrameLayout) convertView.findViewById(R.id.stamp_layout);

            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.top_layout);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.left_icon);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            holder.bottomLeftLayout = (LinearLayout) convertView.findViewById(R.id
                    .left_layout);
            holder.bottomRightLayout = (LinearLayout) convertView.findViewById(R.id
                    .right_layout);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        Coupon coupon = (Coupon) getItem(position);
        if (coupon != null) {
            holder.brandText.setText(coupon.getBrandName());
            // The price is shown without a currency sign here, while the detail screen adds one.
            holder.srpText.setText(CommonUtils.formatPrice(coupon.getSrp()));
            holder.typeText.setText(coupon.getTypeName());
            holder.typeText.setText(coupon.getTypeName());
            // The label reads "validity period:", followed by the end date formatted by
            // DateUtil.formatDay.
            holder.validText.setText("有效期：" + DateUtil.formatDay(coupon.getEffectiveEndDate()));

            // Only status 1 marks a coupon as used; e.g. status 0 gives isValid true and the valid
            // look.
            boolean isValid = !(coupon.getStatus() == 1);

            // Both branches set the stamp's visibility and the same eleven view properties. A
            // recycled row therefore never keeps the style of the coupon it showed before.
            if (isValid) {
                holder.stampLayout.setVisibility(View.GONE);
                applyValidStyle(holder);

            } else {
                holder.stampLayout.setVisibility(View.VISIBLE);
                applyUsedStyle(holder);
            }
        }

        return convertView;
    }

    /**
     * Valid look: the valid background drawables, a fixed hex color on the two edge images, a
     * white brand name and coupon_text_color on the other texts. It touches exactly the properties
     * applyUsedStyle does, so either one fully replaces the other.
     */
    private void applyValidStyle(CouponViewHolder holder) {
        holder.topLayout.setBackgroundResource(R.drawable.coupon_valid_top_bg);
        holder.validText.setBackgroundResource(R.drawable.coupon_valid_bg);
        holder.leftImage.setBackgroundColor(Color.parseColor("#c01f15"));
        holder.rightImage.setBackgroundColor(Color.parseColor("#c01f15"));
        holder.bottomLeftLayout.setBackgroundResource(R.drawable.coupon_valid_bottom_left_bg);
        holder.bottomRightLayout.setBackgroundResource(R.drawable.coupon_valid_bottom_right_bg);
        holder.brandText.setTextColor(Color.WHITE);
        // The color resource is looked up through the adapter's context on every bind.
        holder.validText.setTextColor(context.getResources().getColor(R
                .color.coupon_text_color));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.coupon_text_color));
        holder.srpText.setTextColor(context.getResources().getColor(R.color.coupon_text_color));
        holder.typeText.setTextColor(context.getResources().getColor(R.color.coupon_text_color));
    }

    /**
     * Used look: the used background drawables, fixed hex colors on the edge images and most
     * texts, and white expiry text. It mirrors the property set of applyValidStyle.
     */
    private void applyUsedStyle(CouponViewHolder holder) {
        holder.topLayout.setBackgroundResource(R.drawable.coupon_used_top_bg);
        holder.validText.setBackgroundResource(R.drawable.coupon_used_bg);
        holder.leftImage.setBackgroundColor(Color.parseColor("#cccccc"));
        holder.rightImage.setBackgroundColor(Color.parseColor("#cccccc"));
        holder.bottomLeftLayout.setBackgroundResource(R.drawable.coupon_used_bottom_left_bg);
        holder.bottomRightLayout.setBackgroundResource(R.drawable.coupon_used_bottom_right_bg);
        holder.brandText.setTextColor(Color.parseColor("#cccccc"));
        holder.validText.setTextColor(Color.WHITE);
        holder.statusText.setTextColor(Color.parseColor("#d6d6d6"));
        holder.srpText.setTextColor(Color.parseColor("#d6d6d6"));
        holder.typeText.setTextColor(Color.parseColor("#d6d6d6"));
    }
}
