/*
 * Maps taps on the four home service cells to fixed web pages. Each page opens through
 * Navigator.openWebView with its own title. Ids 0 to 3 are handled, and any other id does nothing.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.util.Navigator;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    
    final HomeFragment fragment;

    ServiceItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches on the item id, so each cell reaches its page only when the ids run 0 to 3 in
        // cell order.
        if (id == 0) {
            Navigator.openWebView(fragment.getActivity(), "http://m.360guanai.com/", "成都大健康");
        } else if (id == 1) {
            Navigator.openWebView(fragment.getActivity(), "http://cd.lianjia.com/", "租房买房");
        } else if (id == 2) {
            Navigator.openWebView(fragment.getActivity(), "http://m.tuniu.com/cd/", "旅游酒店");
        } else if (id == 3) {
            Navigator.openWebView(fragment.getActivity(), "https://rentcar.baidu.com/zuche/index/", "打车");
        }
    }

}
