/*
 * Handles clicks on one product's buy button in the product list. It keeps the adapter only for
 * its context, and it sends the user either to order submission with this product or to the login
 * screen.
 */
package com.teldeza.app.module.store;

import android.app.Activity;
import android.view.View;

import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.UserSession;

class BuyClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final Product product;

    BuyClickListener(ProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    /**
     * 购买商品按钮的单击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        //如果用户登录就可以直接进入订单提交页
        if (UserSession.isLoggedIn(adapter.context)) {
            // Logged-in users go straight to order submission, which needs the adapter's context
            // to be an Activity.
            Navigator.openProductSubmitOrder((Activity) adapter.context, product);
        } else {
            // A user who is not logged in gets the login screen with a null second argument, and
            // the product is not passed along.
            Navigator.openLogin((Activity) adapter.context, null);
        }
    }
}
