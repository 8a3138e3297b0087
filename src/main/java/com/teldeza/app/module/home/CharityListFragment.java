/*
 * Shows the charity list and keeps it in step with the server. initViews finds the views, and
 * initData then builds the adapter on the still-null list and asks the refresh layout to refresh.
 * A refresh reaches loadCharities through CharityRefreshListener and CharityRefreshRunnable.
 * loadCharities hands this fragment to CharityListCallback, which fills charities and the adapter.
 * Registration on the event bus lasts from onCreate to onDestroy, and during that time onEvent can
 * patch the praise count of a listed charity.
 */
package com.teldeza.app.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.PraiseCountEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.module.charity.CharityListAdapter;
import com.teldeza.base.BaseFragment;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.NoDataLayout;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Charity list tab. It reloads through the refresh layout and updates praise counts from events
 * posted through EventBusHolder.
 */
public class CharityListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	
	private HeaderLayout headerLayout = null;

	/**
	 * Package-visible so the callback, the refresh listener and the runnable in this package can
	 * drive or stop the spinner.
	 */
	RefreshLayout refreshLayout = null;
	
	private ListView listView = null;
	
	NoDataLayout noDataLayout;
	
	CharityListAdapter adapter;
	
	/**
	 * Null until the first successful load; the callback replaces it and passes the new list to
	 * the adapter through setData.
	 */
	List<Charity> charities;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.charity_main, null);
	}

	@Override
	public void initData() {
		// listView must already be set by initViews, or setAdapter below fails.
		adapter = new CharityListAdapter(getActivity(), charities);
		listView.setAdapter(adapter);
		// No request is sent from initData itself; the load starts through the refresh layout.
		refreshLayout.autoRefresh();
	}

	final void loadCharities() {
		// When offline no request is sent, so no callback will run, and the spinner must be
		// stopped here.
		if (NetworkUtil.isNetworkConnected()) {
			BizApi.getCharities(new CharityListCallback(this));
			
		} else {
			CommonUtils.showToast(getActivity(), "当前网络已断开连接");
			refreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void initViews(View view) {
		refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
		// Only pull-to-refresh is used; getCharities takes no page argument, so there is no
		// further page to load.
		refreshLayout.setAllowLoad(false);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
		
		listView = (ListView) view.findViewById(R.id.list_view);
		
		headerLayout = (HeaderLayout) view.findViewById(R.id.header_layout);
		noDataLayout = (NoDataLayout) view.findViewById(R.id.nodata_layout);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		
		refreshLayout.setOnRefreshListener(new CharityRefreshListener(this));
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Paired with unregister in onDestroy; between the two, the bus holds this fragment as a
        // subscriber.
        EventBusHolder.getInstance().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        EventBusHolder.getInstance().unregister(this);
    }
    
    // Called by name for posted events; updates the praise count of the matching charity.
    public void onEvent(PraiseCountEvent praiseCountEvent) {
        if (praiseCountEvent == null) {
            return;
        }
        
        // With no list loaded there is no charity to update.
        if(charities == null) {
        	return;
        }
        
        if(praiseCountEvent.getCharityId() == null) {
        	return;
        }
        
        // Only the first charity with the event's id is updated; null entries are skipped.
        for(Charity charity : charities) {
        	if(charity != null && praiseCountEvent.getCharityId().equals(charity.getId())) {
        		charity.setPraiseCount(praiseCountEvent.getPraiseCount());
        		adapter.notifyDataSetChanged();
        		break;
        	}
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item at the tapped position is opened; for example, position 2 opens the
		// third charity. A null item opens nothing.
		Charity item = (Charity) adapter.getItem(position);
		if(item != null) {
			// Passes the row's vertical position (row top plus header height) and the row height
			// with the image URL; for example, a row at top 300 under a 120px header gives 420.
			Navigator.openCharityDetail(getActivity(), item.getId(), view.getTop() + headerLayout.getHeight(), view.getHeight(), item.getImageUrl());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Analytics page timing: ends on pause and starts on resume, under the same page name.
		MobclickAgent.onPageEnd("page_main_charity");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart("page_main_charity");
	}
}
