/*
 * Overlays a loading and error panel that fills this RelativeLayout. The constructor inflates the
 * loading layout and caches its no-data panel, reload panel, hint texts and progress bar. Callers
 * toggle each part with the show and set methods, which switch between VISIBLE and INVISIBLE and
 * can replace the text. A reload listener is stored and wired to the reload text.
 */
package com.teldeza.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.base.res.R;

public class NoDataLayout extends RelativeLayout {

    private View loadingView;
    private FrameLayout exceptionLayout;
    private LinearLayout noDataLayout;
    private TextView noDataHintText;
    private LinearLayout reloadLayout;
    private TextView reloadText;
    private ProgressBar progressBar;
    private LayoutInflater inflater;

    ReloadListener reloadListener;

    public NoDataLayout(Context context) {
        super(context);
        init(context);
    }

    public NoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's own root params are dropped and the
        // MATCH_PARENT params below apply.
        loadingView = inflater.inflate(R.layout.app_loading_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, layoutParams);

        // initViews must run after the inflate because it looks up children of loadingView.
        initViews();
    }


    private void initViews() {
        exceptionLayout = (FrameLayout) loadingView.findViewById(R.id.exception_layout);
        noDataLayout = (LinearLayout) loadingView.findViewById(R.id.exception_no_data_layout);
        noDataHintText = (TextView) loadingView.findViewById(R.id.exception_no_data_hint_tv);
        reloadLayout = (LinearLayout) loadingView.findViewById(R.id.exception_reload_layout);
        reloadText = (TextView) loadingView.findViewById(R.id.exception_reload_tv);

        progressBar = (ProgressBar) loadingView.findViewById(R.id.app_progressbar);

    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException. Hiding uses INVISIBLE,
     * which keeps the panel's space; a null or empty text keeps the previous hint.
     */
    public void showNoData(Boolean b, String nodataText) {
        if (b) {
            noDataLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nodataText)) {
                noDataHintText.setText(nodataText);
            }
        } else
            noDataLayout.setVisibility(View.INVISIBLE);
    }

    public void showReload(Boolean b, String reloadText) {
        if (b) {
            reloadLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(reloadText)) {
                // The parameter shadows the field, so this. is needed to reach the TextView.
                this.reloadText.setText(reloadText);
            }
        } else
            reloadLayout.setVisibility(View.INVISIBLE);
    }

    public void setNodataVisibility(Boolean b) {
        showNoData(b, null);
    }

    public void setProgressBarVisibility(Boolean b) {
        if (b)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.INVISIBLE);
    }

    public void setReloadClickListener(ReloadListener listener) {
        this.reloadListener = listener;
        // Only the reload text gets the click handler; each call sets a new ReloadClickListener.
        reloadText.setOnClickListener(new ReloadClickListener(this));
    }

    public void setReloadVisibility(Boolean b) {
        showReload(b, null);
    }

}
