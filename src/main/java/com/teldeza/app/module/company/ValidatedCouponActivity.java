/*
 * Lists validated coupons in four tabs, one ValidatedCouponFragment per title in tabTitles. The
 * adapter made in the constructor reads fragments and tabTitles from this activity, so it sees the
 * list that initData builds later. initData then attaches the adapter to the ViewPager and ties
 * the TabLayout to it.
 */
package com.teldeza.app.module.company;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.util.ArrayList;

public class ValidatedCouponActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = ValidatedCouponActivity.class.getSimpleName();

    private HeaderLayout headerLayout;
    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;
    /**
     * Package-private for CouponPagerAdapter. It stays null until initData, and until then the
     * adapter reports zero pages.
     */
    ArrayList<Fragment> fragments;
    /**
     * Its length sets the tab count, and each title's index sets its fragment's type.
     */
    String[] tabTitles = new String[]{"全部", "当天", "近一周", "近一月"};

    private FragmentPagerAdapter pagerAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_validated_coupon);
    }

    public ValidatedCouponActivity() {
        pagerAdapter = new CouponPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_type);
        viewPager = (ViewPager) findViewById(R.id.pager_list);
    }

    @Override
    public void initData() {
       fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each index maps to the same digit as a string, so tab 2 gets type 2. An index above
            // 3 would keep the empty string.
            String type = "";
            switch (i) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1";
                    break;
                case 2:
                    type = "2";
                    break;
                case 3:
                    type = "3";
                    break;
            }
            fragments.add(ValidatedCouponFragment.newInstance(type));
        }
        // Set after the list is full so the adapter counts four pages. setupWithViewPager comes
        // after it so the tabs take their titles from getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new ValidatedCouponBackListener(this));
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
