// Stand-in for the Baidu location SDK (com.baidu.location), not the vendor's SDK: a fix as LocationClient hands it over.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public String getCity() { return city; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
