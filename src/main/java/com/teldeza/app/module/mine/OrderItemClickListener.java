/*
 * Opens the order detail screen for the tapped row, passing the ProductOrder the list adapter
 * holds at that position; the cast assumes every adapter item is a ProductOrder.
 */
package com.teldeza.app.module.mine;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.util.Navigator;

class OrderItemClickListener implements AdapterView.OnItemClickListener{
	final OrderListFragment fragment;
	OrderItemClickListener(OrderListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Navigator.openOrderDetail(fragment.getActivity(), (ProductOrder) fragment.adapter.getItem(position));
	}

}
