/*
 * Keeps only the first fix that carries a city. It stores the city, longitude and latitude as
 * strings in preferences, then stops the application's location client. Fixes without a city are
 * ignored and the client keeps running.
 */
package com.teldeza.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.PreferenceHelper;

public class LocationReceiver implements BDLocationListener {

    final GuanaiApp app;

    public LocationReceiver(GuanaiApp app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation.getCity() != null) {
            if (Logger.isLogEnabled()) {
                Logger.logDebugTag("TAG", "location:" + bdLocation.getCity());
            }
            PreferenceHelper.putString("locationcity", bdLocation.getCity());
            // Coordinates are saved as String.valueOf of the doubles, so readers must parse them
            // back.
            PreferenceHelper.putString("Longitude", String.valueOf(bdLocation.getLongitude()));
            PreferenceHelper.putString("Latitude", String.valueOf(bdLocation.getLatitude()));

            app.locationClient.stop();
        }
    }
}
