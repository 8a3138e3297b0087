/*
 * Binds a list of charities to reusable rows: poster, organiser logo and name, site, title, praise
 * count, and a sign-up label set by whether applying is open. Each bind attaches new listeners
 * that hold the row's current charity, so a recycled row acts on the charity it now shows. A
 * praise tap shows a loading dialog, waits 500 ms, then calls the server through praiseCharity,
 * and ListPraiseCallback reports the result. The context, inflater and dataList fields come from
 * BaseListAdapter.
 */
package com.teldeza.app.module.charity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 列表的Adapter
 *
 */
public class CharityListAdapter extends BaseListAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public CharityListAdapter(Context context, List<Charity> list) {
        super(context, list);
    }

    /**
     * Called by PraiseDelayTask; the callback keeps the id so that its event names the right
     * charity.
     */
    void praiseCharity(String charityId) {
        BizApi.addCharityPraise(charityId,
                new ListPraiseCallback(this, charityId));
    }

    @Override
    public void setData(List list) {
        super.setData(list);
    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so the view shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? 0 : dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CharityViewHolder holder;
        // Views are found and the poster is sized only when a new row is inflated; recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new CharityViewHolder();
            convertView = inflater.inflate(R.layout.adapter_charity_list_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.charity_image);
            double scaleH = 0.53125;
            // This cast needs the adapter's context to be an Activity. The poster height uses the
            // same factor as the detail screen.
            holder.imageView.setLayoutParams(CommonUtils.getScaledLayoutParams((Activity) context, scaleH));
            holder.logoView = (ImageView) convertView.findViewById(R.id.charity_organiser_logo);
            holder.organiserView = (TextView) convertView.findViewById(R.id.charity_organiser);
            holder.launchCountView = (TextView) convertView.findViewById(R.id.charity_launch_count);
            holder.siteView = (TextView) convertView.findViewById(R.id.charity_address);
            holder.signUpView = (TextView) convertView.findViewById(R.id.charity_item_sign_up);
            holder.praiseView = (TextView) convertView.findViewById(R.id.charity_item_praise);
            holder.titleView = (TextView) convertView.findViewById(R.id.charity_title);
            convertView.setTag(holder);
        } else {
            holder = (CharityViewHolder) convertView.getTag();
        }
        Charity item = (Charity) getItem(position);
        Logger.logDebugTag("charity", item + "");
        if (item != null) {
            String imageUrl = item.getImageUrl();
            imageLoader.displayImage(imageUrl, holder.imageView,
                    CommonUtils.getDisplayOptions(R.drawable.default_charity_poster));
            imageLoader.displayImage(item.getOrganiserLogoUrl(), holder.logoView,
                    CommonUtils.getDisplayOptions(R.drawable.default_charity_logo));
            holder.organiserView.setText(item.getOrganiser());
            holder.launchCountView.setText("已发起 1 次 100人关注");

            holder.siteView.setText(item.getSite());
            holder.signUpView.setText("");
            holder.praiseView.setText("点赞 " + item.getPraiseCount());
            holder.titleView.setText(item.getTitle());

            // Disabling the label when applying is closed stops its click listener from firing for
            // that row.
            if (item.isCanApply()) {
                holder.signUpView.setText("报名");
                holder.signUpView.setEnabled(true);
            } else {
                holder.signUpView.setText("报名已截止");
                holder.signUpView.setEnabled(false);
            }

            // New listeners are made on each bind, so no listener keeps the charity from a row's
            // earlier position.
            holder.signUpView.setOnClickListener(new SignUpClickListener(this, item));

            // 点赞
            holder.praiseView.setOnClickListener(new PraiseClickListener(this, item));
        }
        return convertView;
    }
}
