/*
 * Leaf of the region tree, holding only a district name.
 */
package com.teldeza.app.model.city;

/**
 * 区县
 */
public class CityArea {

    private String name;

    public String getName() {
        return name;
    }
}
