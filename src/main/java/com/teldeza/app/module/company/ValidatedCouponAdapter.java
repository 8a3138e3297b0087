/*
 * Binds validated coupons to list rows showing name, number and the formatted creation date. Rows
 * are inflated once, and their text views are kept in a ValidatedCouponViewHolder stored as the
 * view's tag, so recycled rows skip the lookups. The list passed to the constructor is the same
 * one the fragment clears and fills. After notifyDataSetChanged, the count and items therefore
 * reflect those changes.
 */
package com.teldeza.app.module.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.coupon.ValidatedCoupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

public class ValidatedCouponAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Same list object the fragment holds; getCount and getItem read this field, not whatever
     * setData passes to the base class.
     */
    private List<ValidatedCoupon> coupons;

    public ValidatedCouponAdapter(Context context, List<ValidatedCoupon> coupons) {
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
        // A null list counts as zero rows, so the list view draws nothing.
        return this.coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons == null ? 0 : this.coupons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValidatedCouponViewHolder holder = null;

        // A null convertView means there is no row to recycle, so one is inflated and its views
        // cached. Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            holder = new ValidatedCouponViewHolder();
            convertView = inflater.inflate(R.layout.widget_company_coupon_item,
                    null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.numberText = (TextView) convertView
                    .findViewById(R.id.number_text);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.date_text);

            convertView.setTag(holder);
        } else {
            holder = (ValidatedCouponViewHolder) convertView.getTag();
        }

        ValidatedCoupon coupon = (ValidatedCoupon) getItem(position);
        // Each non-null coupon overwrites all three text views, so a recycled row keeps nothing
        // from its earlier item.
        if (coupon != null) {
            holder.nameText.setText(coupon.getCouponName());
            holder.numberText.setText(coupon.getNumber());
            holder.dateText.setText(DateUtil.formatDay(coupon.getCreateDate()));
        }

        return convertView;
    }
}
