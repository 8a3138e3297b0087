/*
 * Builds Toasts whose view is inflated from the countdown toast layout instead of the default
 * Toast view. createCustomToast makes a toast near the bottom of the screen with its custom view
 * already set. setCustomMessage or setText then writes into that view's text field before show is
 * called. Both text setters look up the same text view id and throw if the view or the text field
 * is missing.
 */
package com.teldeza.app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldeza.app.R;

/**
 * 创建自定义类型Toast
 */
public class CustomToast extends Toast{

    /**
     * A public static marker that createCustomToast sets to 2 on every call.
     */
    public static int lastKind = 0;

    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.
     */
    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast createCustomToast(Context context, String msg){
        lastKind = 2;
        // The layout is inflated with a null parent, so the root view has no parent layout params.
        // The msg argument is not written into the view here.
        View v = LayoutInflater.from(context).inflate(R.layout.view_countdown_toast, null);
        CustomToast t = new CustomToast(context);
        // The toast sits at the bottom of the screen, 210 pixels up from the edge.
        t.setGravity(Gravity.BOTTOM, 0, 210);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        return t;
    }

    public void setCustomMessage(String content) {
        View v = getView();
        if (v == null) {
            // Thrown when no view has been set yet, for example on a toast built with the plain
            // constructor.
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) v
                .findViewById(R.id.custom_toast_text);
        if (tv == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        tv.setText(content);
    }

    @Override
    public void setText(CharSequence s) {
        View v = getView();
        if (v == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }

        TextView tv = (TextView) v.findViewById(R.id.custom_toast_text);
        if (tv == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
