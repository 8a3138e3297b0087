/*
 * Handles a tap in SurroundFragment's station list. A station that differs from the chosen one
 * becomes chosenStation and triggers a refresh. The tapped row becomes the only selected row.
 */
package com.teldeza.app.module.home;

import android.view.View;

import com.teldeza.app.model.station.Station;
import com.teldeza.app.module.adapter.OnItemActionListener;

class StationActionListener implements OnItemActionListener {
    
    final SurroundFragment fragment;
    
    StationActionListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Station station = fragment.stations.get(position);
        // The comparison uses Station.equals, so tapping the chosen station again changes only the
        // selection.
        if (station != null && !station.equals(fragment.chosenStation)) {
            fragment.chosenStation = station;
            fragment.refreshLayout.autoRefresh();
        }
        
        fragment.stationAdapter.resetSelection();
        fragment.stationAdapter.selected[position] = true;
        fragment.stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {}

}
