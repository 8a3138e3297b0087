/*
 * Holds one city's name and its districts, the middle level between Province and CityArea in the
 * region tree.
 */
package com.teldeza.app.model.city;

import java.util.List;

/**
 * 城市及其下属区县
 */
public class City {

    private String name;
    private List<CityArea> districtCollection;

    public String getName() {
        return name;
    }

    public List<CityArea> getDistrictCollection() {
        return districtCollection;
    }
}
