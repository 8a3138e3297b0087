/*
 * Handles a row's praise tap. A loading dialog appears at once, and the praise request starts 500
 * ms later through PraiseDelayTask on this thread's Handler.
 */
package com.teldeza.app.module.charity;

import android.os.Handler;
import android.view.View;

import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.util.DialogUtils;

class PraiseClickListener implements View.OnClickListener {

    final CharityListAdapter adapter;
    final Charity charity;

    PraiseClickListener(CharityListAdapter charityListAdapter, Charity charity) {
        adapter = charityListAdapter;
        this.charity = charity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showLoading(adapter.context, "点赞中");
        new Handler().postDelayed(new PraiseDelayTask(this), 500);
    }
}
