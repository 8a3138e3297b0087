/*
 * Opens the detail screen for a store tapped in the fragment's store list.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.model.store.Store;
import com.teldeza.app.util.Navigator;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final SurroundFragment fragment;

    StoreItemClickListener(SurroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击站内商家 
        Store store = (Store) fragment.storeAdapter.getItem(position - fragment.storeListView.getHeaderViewsCount());
        if (store != null) {
            Navigator.openStoreDetail(fragment.getActivity(), store);
        }
    }
}
