/*
 * Builds the home tab as a ListView whose adapter is EmptyAdapter, with the visible content in one
 * header view. That header holds a banner slider, a feature grid, a service grid and an events
 * strip with three image buttons. initViews inflates the header and adds it to the list. initData
 * fills the grids with blank placeholder items and reads banners and events from ConfigCache.
 * initListeners then wires grid taps to the item click listeners and image taps to onClick. The
 * slider is stopped once its data is set, started in onResume and stopped again in onPause.
 */
package com.teldeza.app.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldeza.app.ConfigCache;
import com.teldeza.app.R;
import com.teldeza.app.model.config.Banner;
import com.teldeza.app.model.config.EventBean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.view.NewMainAutoSlideView;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.view.FxGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView = null;
    private View headerView = null;
    
    private NewMainAutoSlideView autoSlideView = null;
    private FxGridView featureGrid = null;
    private FxGridView serviceGrid = null;
    
    private LinearLayout eventsLayout = null;
    private LinearLayout eventImageLayout = null;
    private ImageView taiwanView = null;
    private ImageView specialView = null;
    private ImageView europeView = null;
    
    private List<String> featureItems;
    private List<String> serviceItems;
    
    private List<Banner> banners;
    private List<EventBean.Event> events;
    
    private SubwayFeatureAdapter featureAdapter;
    private ServiceGridAdapter serviceAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_home, null);
    }

    @Override
    public void initData() {
        featureItems = new ArrayList<String>();
        // Eight blank entries, one for each feature id 0 to 7 that FeatureItemClickListener
        // handles.
        for(int i = 0; i < 8; i++) {
            featureItems.add(new String());
        }
        
        serviceItems = new ArrayList<String>();
        // Four blank entries, one for each service id 0 to 3 that ServiceItemClickListener
        // handles.
        for(int i = 0; i < 4; i++) {
            serviceItems.add(new String());
        }
        
        banners = ConfigCache.getBanners();
        // A null from ConfigCache is replaced by an empty list, so the slider and openEventByKey
        // always receive a list.
        if (banners == null) {
            banners = new ArrayList<Banner>();
        }
        
        events = ConfigCache.getEvents();
        if (events == null) {
            events = new ArrayList<EventBean.Event>();
        }
        
        featureAdapter = new SubwayFeatureAdapter(getActivity(), featureItems);
        featureGrid.setAdapter(featureAdapter);
        
        serviceAdapter = new ServiceGridAdapter(getActivity(), serviceItems);
        serviceGrid.setAdapter(serviceAdapter);
        
        autoSlideView.setData(banners);
        // Kept still here; onResume starts it and onPause stops it.
        autoSlideView.stopSlide();
        
        if (CommonUtils.isNotEmpty(events)) {
            eventsLayout.setVisibility(View.VISIBLE);
            // Scales the event image row through CommonUtils by the ratio 250/640, about 0.39.
            eventImageLayout.setLayoutParams(CommonUtils.getScaledLayoutParams(getActivity(), 250.0 / 640));
        } else {
            eventsLayout.setVisibility(View.GONE);
        }
        
        // A ListView shows header views only once it has an adapter, so one is set even though the
        // content lives in the header.
        listView.setAdapter(new EmptyAdapter());
    }

    @Override
    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        // Inflated with no parent and added to the list below, so every header child is found
        // through headerView rather than the fragment's root view.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.main_home_header, null);
        autoSlideView = (NewMainAutoSlideView) headerView.findViewById(R.id.auto_slide_view);
        featureGrid = (FxGridView) headerView.findViewById(R.id.grid_view);
        serviceGrid = (FxGridView) headerView.findViewById(R.id.service_grid_view);
        
        eventsLayout = (LinearLayout) headerView.findViewById(R.id.events_layout);
        eventImageLayout = (LinearLayout) headerView.findViewById(R.id.event_image_layout);
        taiwanView = (ImageView) headerView.findViewById(R.id.taiwan_chefs);
        specialView = (ImageView) headerView.findViewById(R.id.special_events);
        europeView = (ImageView) headerView.findViewById(R.id.europe_hotels);
        
        // The header carries no data object and cannot be selected.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initListeners() {
        featureGrid.setOnItemClickListener(new FeatureItemClickListener(this));
        
        serviceGrid.setOnItemClickListener(new ServiceItemClickListener(this));
        
        taiwanView.setOnClickListener(this);
        specialView.setOnClickListener(this);
        europeView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Each event image maps to a fixed key; views with other ids do nothing.
        switch (v.getId()) {
            case R.id.taiwan_chefs:
                openEventByKey("Taiwan");
                break;
            case R.id.special_events:
                openEventByKey("Special");
                break;
            case R.id.europe_hotels:
                openEventByKey("Europe");
                break;
            default:
                break;
        }
    }
    
    // Opens the target page of the first event with this key and a valid URL.
    private void openEventByKey(String key) {
        // With no events, no image opens anything.
        if (!CommonUtils.isNotEmpty(events)) {
            return;
        }
        for (EventBean.Event event : events) {
            if (event != null && key.equals(event.getKey())) {
                String url = event.getTargetUrl();
                // An event that has the key but an invalid URL is skipped and the loop goes on, so
                // a later event with the same key can still open.
                if (CommonUtils.isUrlValid(url)) {
                    Navigator.openWebView(getActivity(), url, null);
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Stops the slider so it does not keep advancing while the tab is paused.
        autoSlideView.stopSlide();
        
        MobclickAgent.onPageEnd("page_main_index");
    }

    @Override
    public void onResume() {
        super.onResume();
        
        autoSlideView.startSlide();
        
        MobclickAgent.onPageStart("page_main_index");
    }

}
