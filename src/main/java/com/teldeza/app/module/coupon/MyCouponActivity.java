/*
 * Hosts three tabs of coupon lists (all, unused and used), each a CouponListFragment with its own
 * status filter, in a ViewPager linked to a TabLayout. The pager adapter reads the fragments and
 * titles from this activity's fields, so both must be set before the adapter is attached.
 */
package com.teldeza.app.module.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.util.ArrayList;

public class MyCouponActivity extends BaseActivity implements
        View.OnClickListener {

    static final String TAG = MyCouponActivity.class.getSimpleName();
    private HeaderLayout header;
    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;
    /**
     * The titles mean all, unused and used; their order matches the status switch in initData.
     */
    String[] tabTitles = {"全部", "未使用", "已使用"};
    ArrayList<Fragment> fragments;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    public void initViews() {
        header = (HeaderLayout) findViewById(R.id.header_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Created along with the activity object; it reads fragments only when the pager asks, so the
     * list can be filled later in initData.
     */
    private FragmentPagerAdapter pagerAdapter = new CouponPagerAdapter(this, getSupportFragmentManager());

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            String status = "";
            // Tab 0 sends "" for all coupons, tab 1 sends "0" and tab 2 sends "1"; CouponAdapter
            // draws status 1 as used.
            switch (i) {
                case 0:
                    status = "";
                    break;
                case 1:
                    status = "0";
                    break;
                case 2:
                    status = "1";
                    break;
                default:
                    break;
            }
            fragments.add(CouponListFragment.newInstance(status));

        }
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListeners() {
        header.setOnLeftImageViewClickListener(new MyCouponBackListener(this));
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View view) {
    }

}
