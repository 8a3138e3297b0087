/*
 * Shows the about page. It inflates its layout, finds the header and the version label, and writes
 * the app's version name prefixed with V. The header's left icon closes the page through
 * AboutUsCloseListener.
 */
package com.teldeza.app.module.setting;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.teldeza.app.GuanaiApp;
import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

public class AboutUsActivity extends BaseActivity {

    final static String tag = AboutUsActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    private TextView versionText;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        versionText = (TextView) findViewById(R.id.tv_about_version);
    }

    @Override
    public void initData() {
        PackageInfo packageInfo = GuanaiApp.getInstance().getPackageInfoSafe();
        if (packageInfo != null) {
            // The label is V followed directly by versionName, with no space; without package info
            // the layout's own text stays.
            versionText.setText("V" + packageInfo.versionName);
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new AboutUsCloseListener(this));
    }

    @Override
    public void initExtras() {

    }
}
