/*
 * Shows one coupon passed in by intent: price, brand, type, purchase notes as HTML, the coupon
 * number and a barcode made from that number. These sit under a header image sized to the screen
 * width. initExtras reads the coupon and initData binds it. The back and refresh listeners set in
 * initListeners close the screen or end the refresh spinner.
 */
package com.teldeza.app.module.coupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.barcode.encode.BitmapUtils;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

/**
 * Coupon detail.
 */
public class CouponDetailActivity extends BaseActivity implements
        View.OnClickListener {

    static final String TAG = CouponDetailActivity.class.getSimpleName();
    private HeaderLayout header = null;
    /**
     * Read from the "coupon" serializable extra; if the intent has none it stays null, and
     * bindData then only sizes the header image.
     */
    private Coupon coupon;

    private RefreshLayout refreshLayout;
    private ImageView headerImage, barcodeImage;
    private TextView srpText, brandText, typeText, numberText;
    private WebView notesWebView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_coupon_detail);
    }

    @Override
    public void initViews() {
        header = (HeaderLayout) findViewById(R.id.header_view);

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.app_primary_color);
        headerImage = (ImageView) findViewById(R.id.default_image);
        srpText = (TextView) findViewById(R.id.price_text);
        brandText = (TextView) findViewById(R.id.brand_text);
        typeText = (TextView) findViewById(R.id.type_text);
        notesWebView = (WebView) findViewById(R.id.notes_web_view);
        barcodeImage = (ImageView) findViewById(R.id.barcode_image);
        numberText = (TextView) findViewById(R.id.number_text);
    }

    @Override
    public void initData() {
        // Relies on initViews and initExtras having already run, since bindData reads both the
        // views and the coupon.
        bindData();
    }

    @Override
    public void initListeners() {
        header.setOnLeftImageViewClickListener(new CouponDetailBackListener(this));
        refreshLayout.setOnRefreshListener(new CouponDetailRefreshListener(this));
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            coupon = (Coupon) intent.getSerializableExtra("coupon");
            Logger.logDebugTag(TAG, "coupon=" + coupon);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The method is used to bind data to UI views.
     */
    private void bindData() {
        // Runs before the null check, so the header image keeps its ratio even without a coupon.
        adjustAspectRatio(headerImage);
        if (coupon != null) {
            // The price gets the "￥" currency sign prefix here.
            srpText.setText("￥" + CommonUtils.formatPrice(coupon.getSrp()));
            brandText.setText(coupon.getBrandName());
            typeText.setText(coupon.getTypeName());
            // The notes are loaded as an HTML string in UTF-8 with an empty base URL, not fetched
            // from a web address.
            notesWebView.loadDataWithBaseURL(
                    "", coupon.getPurchaseNotes(), "text/html",
                    "UTF-8", "");
            numberText.setText(coupon.getNumber());
            // Requests a 500 by 500 bitmap built from the coupon number.
            Bitmap bitmap = createBarcode(coupon.getNumber(), 500, 500);
            barcodeImage.setImageBitmap(bitmap);
        }
    }

    private Bitmap createBarcode(String source, int desiredWidth,
                                 int desiredHeight) {
        Bitmap image = null;
        // TextUtils.isEmpty covers both null and "", so a missing number yields a null bitmap and
        // setImageBitmap shows no barcode.
        if (!TextUtils.isEmpty(source)) {
            image = BitmapUtils.encodeBarcode(source, desiredWidth,
                    desiredHeight, null);
        }
        return image;
    }

    /**
     * The width is set to the screen width and the height to width*13/32. E.g. 1080 px wide gives
     * 14040/32 = 438 px after integer division. The cast requires the image's parent to be a
     * RelativeLayout.
     */
    private void adjustAspectRatio(ImageView defaultImage) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) defaultImage
                .getLayoutParams();
        int width = ScreenUtils.screenWidth;
        int height = width * 13 / 32;
        params.width = width;
        params.height = height;

        defaultImage.setLayoutParams(params);
    }

    /**
     * Called by the refresh listener; it only sets refreshing to false and leaves the shown coupon
     * as it is.
     */
    final void reload() {
        refreshLayout.setRefreshing(false);
    }
}
