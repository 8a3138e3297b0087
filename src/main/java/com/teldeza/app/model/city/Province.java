/*
 * Top of the region tree: a province name and its cities, each of which lists its own districts.
 */
package com.teldeza.app.model.city;

import java.util.List;

/**
 * 省份，城市列表的键按服务端拼写为 cityColection
 */
public class Province {

    private String name;
    private List<City> cityColection;

    public String getName() {
        return name;
    }

    public List<City> getCityColection() {
        return cityColection;
    }
}
