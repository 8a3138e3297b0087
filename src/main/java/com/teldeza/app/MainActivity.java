/*
 * Main screen: a bottom TabWidget switches four fragments inside one container. onTabSelected
 * hides every fragment created so far, then adds the chosen one on first use or shows it again, so
 * each fragment is built once and then kept. currentIndex holds the tab; it is saved and restored
 * with instance state, and onResume reselects it in both the container and the widget. Back
 * presses go through BackPressHandler for double-press exit, and activity results are passed on to
 * PersonalFragment instances.
 */
package com.teldeza.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.module.home.CharityListFragment;
import com.teldeza.app.module.home.HomeFragment;
import com.teldeza.app.module.home.PersonalFragment;
import com.teldeza.app.module.home.SurroundFragment;
import com.teldeza.base.ActivityStack;
import com.teldeza.base.OnTabSelectedListener;
import com.teldeza.base.TabWidget;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class MainActivity extends FragmentActivity implements OnTabSelectedListener {

	private static final String TAG = MainActivity.class.getSimpleName();

	private BackPressHandler keyHandler;

	/**
	 * 底部TabWidget视图
	 */
	private TabWidget tabWidget;

	/**
	 * Each stays null until its tab is first selected.
	 */
	private HomeFragment homeFragment;
	private SurroundFragment surroundFragment;
	private CharityListFragment charityListFragment;
	private PersonalFragment personalFragment;
	/**
	 * 0 means the home tab opens on first launch.
	 */
	private int currentIndex = 0;

	/**
	 * 初始化视图控件和事件监听
	 */
	private void initViews() {
		tabWidget = (TabWidget) findViewById(R.id.tab_widget);
		//TabWidget点击事件监听
		tabWidget.setOnTabSelectedListener(this);
		//Activity获取FragmentManager，对其下Fragment进行操作
		fragmentManager = getSupportFragmentManager();
		// Back-key state lives in this object for as long as the activity does.
		keyHandler = new BackPressHandler(this);
	}

	/**
	 * Assigned in initViews, which runs from onCreate, before onResume first calls onTabSelected.
	 */
	private FragmentManager fragmentManager;

	private FragmentTransaction fragmentTransaction;



	/**
	 * Null checks skip tabs that were never opened.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (charityListFragment != null) {
			transaction.hide(charityListFragment);
		}
		if (surroundFragment != null) {
			transaction.hide(surroundFragment);
		}
		if (personalFragment != null) {
			transaction.hide(personalFragment);
		}

	}

	@Override
	public void onTabSelected(int selectIndex) {

		// 开启Fragment事务
		fragmentTransaction = fragmentManager.beginTransaction();

		// Hiding everything first leaves only the selected fragment visible after the transaction.
		hideAllFragments(fragmentTransaction);

		switch (selectIndex) {
			case 0:
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
					// Only the home fragment is added with a tag.
					fragmentTransaction.add(R.id.fragment_container,homeFragment, "indexfragment");
				} else {
					fragmentTransaction.show(homeFragment);
				}
				break;


			case 1:
				if (surroundFragment == null) {
					surroundFragment = new SurroundFragment();
					fragmentTransaction.add(R.id.fragment_container, surroundFragment);
				} else {
					fragmentTransaction.show(surroundFragment);
				}
				break;

			case 2:
				if (charityListFragment == null) {
					charityListFragment = new CharityListFragment();
					fragmentTransaction.add(R.id.fragment_container, charityListFragment);
				} else {
					fragmentTransaction.show(charityListFragment);
				}
				break;
			case 3:
				if (personalFragment == null) {
					personalFragment = new PersonalFragment();
					fragmentTransaction.add(R.id.fragment_container, personalFragment);
				} else {
					fragmentTransaction.show(personalFragment);
				}
				break;


			// An index outside 0 to 3 leaves every fragment hidden, yet it is still stored in
			// currentIndex below.
			default:
				break;
		}

		// The transaction is committed with commitAllowingStateLoss, which does not throw after
		// state has been saved, unlike commit().
		currentIndex = selectIndex;
		//提交事务
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// instanceof is false for null entries, so empty slots are passed over; only
		// PersonalFragment instances get the result from this loop.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment f : fragments) {
			if (f instanceof PersonalFragment) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将当前Activity推入栈中
		ActivityStack.getInstance().pushActivity(this);
		//设置布局文件
		setContentView(R.layout.activity_main);
		//初始化视图控件和事件监听
		initViews();
		// Runs the Umeng update check each time this activity is created.
		UmengUpdateAgent.update(this);

        // Turns off the agent's automatic per-activity duration tracking; session timing comes
        // from the onResume and onPause calls.
        MobclickAgent.openActivityDurationTrack(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the back handler, which returns false for keys other than back.
		return keyHandler.handleBackKey(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the "index" key written in onSaveInstanceState; onResume then reselects that tab.
		currentIndex = savedInstanceState.getInt("index");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The fragment is switched first, then the widget is updated to match the restored index.
		onTabSelected(currentIndex);
		tabWidget.selectTab(this, currentIndex);

		// The toast is only a warning; the screen loads either way.
		if (!NetworkUtil.isNetworkConnected()) {
			CommonUtils.showToast(MainActivity.this, "请您检查网络是否连接");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so onRestoreInstanceState can reopen the same tab after recreation.
		outState.putInt("index", currentIndex);
	}

}
