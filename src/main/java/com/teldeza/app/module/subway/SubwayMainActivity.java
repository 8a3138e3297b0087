package com.teldeza.app.module.subway;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldeza.app.ConfigCache;
import com.teldeza.app.R;
import com.teldeza.app.model.station.Station;
import com.teldeza.app.model.station.SubwayLine;
import com.teldeza.app.module.adapter.LineAdapter;
import com.teldeza.app.module.adapter.StationAdapter;
import com.teldeza.base.ActivityCallback;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地铁站: the metro lines from the cached config; the stations of the chosen line show in a strip.
 */
public class SubwayMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCallback {

    private HeaderLayout headerLayout;
    private RecyclerView stationRecycler;
    private ListView lineListView;

    private List<SubwayLine> lines;
    private LineAdapter lineAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_subway_main);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
        stationRecycler = (RecyclerView) findViewById(R.id.station_list);
        // The layout is horizontal and not reversed, so stations read left to right as one strip.
        stationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lineListView = (ListView) findViewById(R.id.lines_list);
    }

    @Override
    public void initData() {
        lines = ConfigCache.getMetroLines();
        // When the config has no cached lines, an empty list is used, so the adapter and the size
        // checks in showLine never get null.
        if (lines == null) {
            lines = new ArrayList<SubwayLine>();
        }
        lineAdapter = new LineAdapter(this, lines);
        lineListView.setAdapter(lineAdapter);
        showLine(0);
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(this);
        lineListView.setOnItemClickListener(this);
    }

    // Marks the line and shows its stations, the first one highlighted.
    private void showLine(int index) {
        // Every line's flag is cleared before the chosen one is set, so only one line is
        // highlighted; notifyDataSetChanged redraws the list with the new flags.
        Arrays.fill(lineAdapter.selected, false);
        lineAdapter.selected[index] = true;
        lineAdapter.notifyDataSetChanged();
        List<Station> stations = null;
        // An index past the end of the list, or a null line, leaves stations null, and the strip
        // then shows empty.
        if (index < lines.size() && lines.get(index) != null) {
            stations = lines.get(index).getLineStation();
        }
        // Each line gets a new adapter, so the station highlight always starts fresh, with the
        // first station marked when the line has any stations.
        StationAdapter stationAdapter = new StationAdapter(this, stations == null ? new ArrayList<Station>() : stations);
        if (stationAdapter.selected.length > 0) {
            stationAdapter.selected[0] = true;
        }
        stationRecycler.setAdapter(stationAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showLine(position);
    }

    @Override
    public void onClose() {
        finish();
    }
}
