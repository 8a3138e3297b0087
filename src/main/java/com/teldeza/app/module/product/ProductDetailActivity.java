/*
 * Shows one product's details: its name, prices and sold count, HTML notes or a description in a
 * WebView, and either a virtual-product panel or a horizontal strip of detail images. refreshUi
 * draws whatever product is held in the product field, which initExtras reads from the "product"
 * extra. loadProduct requests the product again by id, with ProductDetailCallback as the receiver.
 * The buy button opens order submission for a logged-in user and the login screen otherwise.
 */
package com.teldeza.app.module.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.product.CouponInfo;
import com.teldeza.app.model.product.EnumProductType;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG = ProductDetailActivity.class.getSimpleName();

	private HeaderLayout headerLayout = null;
	RefreshLayout refreshLayout;
	private TextView nameView;
	private TextView priceView;
	private TextView soldView;
	private WebView webView;
	private RelativeLayout virtualLayout;
	private ImageView imageView;
	private TextView srpView;
	private TextView brandView;
	private TextView couponView;

	private RecyclerView imagesView;
	private RecyclerView.LayoutManager layoutManager;
	private ProductImageAdapter imageAdapter;

	private TextView buyView = null;
	private TextView totalPriceView = null;

	Product product;
	/**
	 * Starts empty so that setupImages can bind an adapter before any product images exist.
	 */
	private List<String> imageUrls = new ArrayList<>();
	private String productId;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_product_detail_firstpage);
	}

	// 宽度为屏幕宽度，高度按13:32的比例计算
	private void adjustImageHeight(ImageView iv) {
		// Example: a 1080 px wide screen gives 1080 * 13 / 32 = 438 px, with the fraction dropped
		// by integer division. The cast requires the image's layout params to be RelativeLayout
		// params.
		android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) iv
				.getLayoutParams();

		lp.width = ScreenUtils.screenWidth;
		lp.height = lp.width * 13 / 32;

		iv.setLayoutParams(lp);
	}
	
	@Override
	public void initViews() {
		headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setColorSchemeResources(R.color.swipe_refresh_progress_one);
		
		nameView = (TextView) findViewById(R.id.tv_productName);
		priceView = (TextView) findViewById(R.id.tv_price);
		soldView = (TextView) findViewById(R.id.tv_pay_num);
		
		webView = (WebView) findViewById(R.id.webView);

		virtualLayout = (RelativeLayout) findViewById(R.id.ll_productadd_info);
		imageView = (ImageView) findViewById(R.id.iv_productadd_logo);
		srpView = (TextView) findViewById(R.id.tv_market_price);
		brandView = (TextView) findViewById(R.id.tv_brand);
		couponView = (TextView) findViewById(R.id.tv_ticket);
		
		imagesView = (RecyclerView) findViewById(R.id.rv_product_images);
		buyView = (TextView) findViewById(R.id.tv_buy);
		buyView.setText("立即购买");
		
		TextView priceTitleView = (TextView) findViewById(R.id.tv_pricetitle);
		priceTitleView.setText("价格");
		totalPriceView = (TextView) findViewById(R.id.tv_alltotal);
	}

	@Override
	public void initData() {
		// The virtual panel and the image strip both start hidden. refreshUi then shows the one
		// that fits the product type.
		virtualLayout.setVisibility(View.GONE);
		imagesView.setVisibility(View.GONE);
		adjustImageHeight(imageView);
		// An adapter over the empty list is bound before refreshUi, which may replace it with the
		// product's images.
		setupImages(imageUrls);
		refreshUi();
		refreshLayout.autoRefresh();
	}
	
	private void setupImages(List<String> strings) {
		// Each call builds a new layout manager and adapter over the given list, so the strip
		// fully replaces its previous contents. The click listener is given that same list.
		layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		imageAdapter = new ProductImageAdapter(this,
				strings);
		imagesView.setAdapter(imageAdapter);
		imagesView.setLayoutManager(layoutManager);
		imageAdapter.notifyDataSetChanged();
		imageAdapter.setItemClickListener(new ProductImageClickListener(this, strings));
	}
	
	final void refreshUi() {
		// Nothing is drawn while product is null, for example when the intent had no "product"
		// extra.
		if (product != null) {
			headerLayout.setMidText(product.getName());
			nameView.setText(product.getName());
			priceView.setText(CommonUtils.formatPrice(product.getSalesPrice()));
			soldView.setText(product.getSoldQty() + "人购买");

			// The type is compared with the VirtualProduct ordinal. Every other value takes the
			// physical-product branch, with detail images and a description.
			if (product.getType() == EnumProductType.VirtualProduct.ordinal()) {
				virtualLayout.setVisibility(View.VISIBLE);
				imagesView.setVisibility(View.GONE);
				// Virtual products show the suggested retail price, the brand, the coupon type
				// name and the HTML purchase notes. A null coupon or null notes leave the previous
				// text or page in place.
				srpView.setText("￥" + CommonUtils.formatPrice(product.getSrp()));
				brandView.setText(product.getBrandName());
				CouponInfo couponInfo = product.getCouponInfo();
				if (couponInfo != null) {
					couponView.setText(couponInfo.getTypeName());
				}
				if (product.getPurchaseNotes() != null) {
					webView.loadDataWithBaseURL("", product.getPurchaseNotes(),
							"text/html", "UTF-8", "");
				}
			} else {
				virtualLayout.setVisibility(View.GONE);
				imagesView.setVisibility(View.VISIBLE);
				// The field is replaced by the product's image list, which is then handed to a
				// fresh adapter.
				imageUrls = product.getDetailsImages();
				setupImages(imageUrls);
				webView.loadDataWithBaseURL("", product.getDescription(),
						"text/html", "UTF-8", "");
			}
			
			// The total uses the same sales price as priceView, formatted the same way but with a
			// currency sign in front.
			totalPriceView.setText("￥" + CommonUtils.formatPrice(product.getSalesPrice()));
		}
	}

	@Override
	public void initListeners() {
		headerLayout.setOnLeftImageViewClickListener(new ProductDetailBackListener(this));
		buyView.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new ProductDetailRefreshListener(this));
	}

	@Override
	public void initExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// productId is taken from the passed product and used by loadProduct. Without the
			// extra it stays null.
			product = (Product) intent.getSerializableExtra("product");
			Logger.logDebugTag(TAG, "product=" + product);
			if (product != null) {
				productId = product.getId();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more:
			CommonUtils.showToast(this, "更多");
			break;
		case R.id.tv_buy:
			//立即购买
			if (UserSession.isLoggedIn(context)) {
				// The current product is passed on to order submission. A guest is sent to login
				// with a null argument instead.
				Navigator.openProductSubmitOrder((Activity)context, product);
			} else {
				Navigator.openLogin((Activity)context, null);
			}
			break;
		default:
			break;
		}
	}
	
	final void loadProduct() {
		if (NetworkUtil.isNetworkConnected()) {
			BizApi.getProductById(productId, new ProductDetailCallback(this));
		} else {
			CommonUtils.showToast(this, "当前网络已断开连接");
			// While offline no request is made, so the spinner is stopped here rather than by the
			// callback.
			refreshLayout.setRefreshing(false);
		}
	}
}
