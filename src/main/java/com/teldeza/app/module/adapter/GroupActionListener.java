/*
 * Callback contract for taps and long presses on merchant group rows, each given the row's view
 * and its adapter position.
 */
package com.teldeza.app.module.adapter;

import android.view.View;

public interface GroupActionListener {
	//单击事件
	public void onItemClick(View view, int position) ;
	//长按事件
    void onItemLongClick(View view, int position);
}
