/*
 * Handles a choice in the line popup. Choosing a different line updates the stored index, the
 * title text and the station strip, and the popup closes in every case.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * 线路切换列表点击监听器
 */
class LineItemClickListener implements AdapterView.OnItemClickListener {
    final SurroundFragment fragment;

    LineItemClickListener(SurroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the current line again only closes the popup, so its stations are not reloaded.
        if (fragment.selectedLineIndex != position) {
            fragment.selectedLineIndex = position; // 切换成当前的线路
            fragment.lineNameText.setText(fragment.lines.get(position).getcName());
            fragment.showLine(position); // 显示该线路的站点
            // No reset is needed here, because showLinePopup builds a fresh adapter each time the
            // popup opens.
            fragment.lineAdapter.selected[position] = true;
        }
        fragment.linePopup.dismiss();
    }
}
