/*
 * Maps taps on the home feature grid to destinations by item id. Ids 0 and 2 open activities, id 3
 * opens the news list, ids 4 to 6 open web pages with a title, and ids 1 and 7 only show a toast.
 * Any id outside 0 to 7 does nothing.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.module.market.SubwayMarketActivity;
import com.teldeza.app.module.subway.SubwayMainActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    
    final HomeFragment fragment;

    FeatureItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches on the id, not the position, so a cell reaches its target only when the
        // adapter's item ids follow the cell order.
        if (id == 0) {
            CommonUtils.startActivity(fragment.getActivity(), SubwayMainActivity.class, null);
        } else if (id == 1) {
            CommonUtils.showToast(fragment.getActivity(), "敬请期待");
        } else if (id == 2) {
            CommonUtils.startActivity(fragment.getActivity(), SubwayMarketActivity.class, null);
        } else if (id == 3) {
            Navigator.openNewsList(fragment.getActivity());
        } else if (id == 4) {
            // The URL goes through as written, with its percent-encoded query, followed by a title
            // text.
            Navigator.openWebView(fragment.getActivity(), 
                    "http://map.baidu.com/mobile/webapp/search/search/qt=s&dt=bank&wd=%E9%93%B6%E8%A1%8C&pl_tag_filter=0&searchFlag=more_cate", "银行");
        } else if (id == 5) {
            // Unlike id 4, this query holds its search word unencoded.
            Navigator.openWebView(fragment.getActivity(), 
                    "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=美食&searchFlag=more_cate&sfrom=map&src_from=webapp_all_nearby/", "美食");
        } else if (id == 6) {
            Navigator.openWebView(fragment.getActivity(), 
                    "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=便利店&searchFlag=more_cate&sfrom=map&src_from=webapp_all_nearby/", "便利店");
        } else if (id == 7) {
            CommonUtils.showToast(fragment.getActivity(), "敬请期待");
        }
    }

}
