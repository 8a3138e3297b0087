/*
 * Hosts the order screen: a tab strip over a view pager, with one OrderListFragment per order
 * status. initData builds the fragment list with one entry per title, each with its own status
 * filter, and then attaches the OrderPagerAdapter. That adapter reads the fragments and titles
 * lists straight from this activity, so the two must line up by index. The header's left image
 * view finishes the activity through FinishClickListener.
 */
package com.teldeza.app.module.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = MyOrderActivity.class.getSimpleName();    
    private HeaderLayout headerLayout;
    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;    
    /**
     * Tab titles: their order sets the tab order and, through the loop in initData, which status
     * string each fragment gets.
     */
    String[] titles = new String[]{"全部","待付款","待收货","交易成功"};
    /**
     * Filled in initData; until then OrderPagerAdapter reports zero pages.
     */
    ArrayList<Fragment> fragments;
    private FragmentPagerAdapter adapter = new OrderPagerAdapter(this, getSupportFragmentManager());
    
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_order);
    }
    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }
    @Override
    public void initData() {
        fragments = new ArrayList<>();
        
        // Maps tab index to status string: tab 0 gets an empty string, tab 1 gets "0", tab 2 gets
        // "1" and tab 3 gets "2"; an index past 3 would keep the empty string.
        for(int i = 0; i < titles.length; i++){
            String orderStatus = "";
            switch (i) {
            case 0:
                orderStatus = "";
                break;
            case 1:
                orderStatus = "0";
                break;
            case 2:
                orderStatus = "1";
                break;
            case 3:
                orderStatus = "2";
                break;
            default:
                break;
            }
            fragments.add(OrderListFragment.newInstance(orderStatus));
        }  
        
        // The adapter is set only after the fragments list is full, because getCount and getItem
        // read it; setupWithViewPager then takes the tab labels from getPageTitle.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new FinishClickListener(this));
    }
    @Override
    public void initExtras() {
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            default:
                break;
        }
    }
}
