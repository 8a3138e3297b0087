/*
 * Holds a station name and float coordinates, each with a getter. The id is stored but has no
 * getter in this class.
 */
package com.teldeza.app.model.station;

import java.io.Serializable;

/**
 * 地铁站点，坐标为bd09ll经纬度
 */
public class Station implements Serializable {

    private String id;
    private String cName;
    private float lng;
    private float lat;

    public String getcName() {
        return cName;
    }

    public float getLng() {
        return lng;
    }

    public float getLat() {
        return lat;
    }
}
