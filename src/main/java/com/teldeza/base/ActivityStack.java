/*
 * Keeps a process-wide stack of activities behind a lazily created singleton. pushActivity creates
 * the stack and appends to it, lookups and finish calls search it by class or instance, and
 * exitApp ends the whole process.
 */
package com.teldeza.base;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 控制Activity栈
 */
public final class ActivityStack {

    /**
     * Static, so every caller shares one stack; it stays null until the first pushActivity, and
     * lookups before that fail with NullPointerException.
     */
    private static Stack<Activity> activities;// activity栈
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 获取指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        // Matches the exact class, so subclasses are skipped; the earliest pushed match is
        // returned, or null if none matches.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            // Analytics is told first because the process is killed right after; any exception is
            // swallowed.
            MobclickAgent.onKillProcess(context);

            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(0);
        } catch (Exception e) {
        }

    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (activities == null) {
            throw new NullPointerException("Activity stack is Null");
        }

        // An empty stack yields null, while a never-created stack throws above.
        if (!activities.isEmpty()) {
            activity = activities.lastElement();
        }

        return activity;
    }

    public void removeActivity(Activity activity){
        // Stack.remove drops the first entry equal to the activity; a null argument does nothing.
        if(activity != null)
            activities.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivities(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

}
