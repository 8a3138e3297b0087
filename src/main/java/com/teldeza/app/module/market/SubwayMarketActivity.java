/*
 * Builds the market screen: a tab for each product group plus a leading catch-all group, each
 * backed by a ProductListFragment in a ViewPager. initExtras reads an optional group id from the
 * intent. initData then loads the groups from ConfigCache and creates the fragments in the same
 * order. It also picks fixed or scrollable tab mode from an estimated tab width and selects the
 * tab that matches the id. The views it uses are found in initViews, and the header's left image
 * closes the activity.
 */
package com.teldeza.app.module.market;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.teldeza.app.ConfigCache;
import com.teldeza.app.R;
import com.teldeza.app.model.config.ProductGroup;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class SubwayMarketActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG=SubwayMarketActivity.class.getSimpleName();
	private HeaderLayout headerLayout;
	
	private TabLayout tabLayout = null;

	private ViewPager viewPager = null;

	private FragmentPagerAdapter pagerAdapter = new MarketPagerAdapter(this,this.getSupportFragmentManager());
	
	private String groupId;

	/**
	 * Positions in this list match the fragments and the pager pages, because initData creates the
	 * fragments in this order.
	 */
	List<ProductGroup> productGroups;

	ArrayList<Fragment> fragments;

	/**
	 * Rough width estimate: each character counts as one 14 sp glyph, and each tab adds 24 dp of
	 * padding, even when its name is null or empty. Example: if 14 sp is 42 px and 24 dp is 72 px,
	 * names of 2 and 4 characters give 6 * 42 + 2 * 72 = 396 px, which is compared with the screen
	 * width.
	 */
	private boolean isTabsOverflowing() {
		int tabWidth = 0;
		for (int i = 0; i < productGroups.size(); i++) {
			ProductGroup group = productGroups.get(i);
			if (group != null && !TextUtils.isEmpty(group.getName())) {
				tabWidth += group.getName().length() * ScreenUtils.spToPx(14.0F, ScreenUtils.scaledDensity);
			}
			tabWidth += ScreenUtils.dpToPx(24.0F,ScreenUtils.density);
		}
		Logger.logDebugTag(TAG,"tabWidth = "+tabWidth);
		if (tabWidth > ScreenUtils.screenWidth) {
			return true;
		}
		return false;
	}
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_market);
	}

	@Override
	public void initViews() {
		headerLayout = (HeaderLayout) findViewById(R.id.id_header_layout);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void initData() {
		productGroups = ConfigCache.getProductGroups();
		if (productGroups == null) {
			productGroups = new ArrayList<>();
		}
		ProductGroup group = new ProductGroup();
		group.setName("全部");
		group.setId("");
		// Inserted at index 0, the catch-all group becomes the first tab and fragment, and every
		// other group moves one position higher than in the source list.
		productGroups.add(0, group);
		fragments = new ArrayList<>();
		for (int i = 0; i < productGroups.size(); i++) {
			ProductGroup g = productGroups.get(i);
			ProductListFragment f = ProductListFragment.newInstance(g.getId());
			fragments.add(f);
		}
		// Fixed mode divides the width among the tabs, while scrollable mode lets tabs that would
		// not fit scroll sideways.
		if (isTabsOverflowing()) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}
		viewPager.setAdapter(pagerAdapter);
		// setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
		// be set first.
		tabLayout.setupWithViewPager(viewPager);

		// Tabs are selected by group id only after they exist. With no id or no matching group,
		// the selection is left as it is.
		if (!TextUtils.isEmpty(groupId) && CommonUtils.isNotEmpty(productGroups)) {
			for (int i = 0; i < productGroups.size(); i++) {
				group = productGroups.get(i);
				if (group != null && groupId.equals(group.getId())) {
					if (i >= 0) {
						tabLayout.getTabAt(i).select();
					}
					break;
				}
			}
		}
	}

	@Override
	public void initListeners() {
		headerLayout.setOnLeftImageViewClickListener(new LeftClickListener(this));
	}

	@Override
	public void initExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra is read under the key groupId, while each fragment stores its id under the
			// key id in its own arguments.
			groupId = intent.getStringExtra("groupId");
			Logger.logDebugTag(TAG, "groupId=" + groupId);
		}
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
