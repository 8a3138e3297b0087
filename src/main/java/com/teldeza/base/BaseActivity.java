/*
 * Gives every activity the same setup order. It registers the activity in ActivityStack at
 * creation, removes it at destruction, and reports resume and pause to MobclickAgent. Subclasses
 * override only the hooks they need; later hooks may depend on earlier ones, for example initViews
 * finding views in the layout set in initLayout.
 */
package com.teldeza.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有 Activity 的基类。onCreate 中依次调用 initLayout、initExtras、initViews、initData、initListeners，
 * onDestroy 中调用 release。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Both refer to this activity once onCreate has begun; both are null before that.
     */
    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // The activity is pushed before the hooks run, so it is already in the stack during its
        // own setup.
        ActivityStack.getInstance().pushActivity(this);
        initLayout();
        initExtras();
        initViews();
        initData();
        initListeners();
    }

    /**
     * 设置窗口和布局
     */
    public void initLayout() {
    }

    /**
     * 读取 Intent 参数
     */
    public void initExtras() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /**
     * 释放资源
     */
    public void release() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // release runs before the activity is removed from the stack and before super.onDestroy,
        // so subclasses can still use the activity while they free resources.
        release();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
