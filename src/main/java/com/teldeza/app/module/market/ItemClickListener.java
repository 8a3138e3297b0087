/*
 * Opens the detail screen for the tapped grid item, looking the product up in the fragment's
 * adapter by its position.
 */
package com.teldeza.app.module.market;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.Navigator;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListFragment fragment;

	ItemClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Navigator.openProductDetail(fragment.getActivity(), (Product) fragment.productAdapter.getItem(position));
	}
}
