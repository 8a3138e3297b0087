// Stand-in for the Baidu location SDK (com.baidu.location), not the vendor's SDK. start() takes the device's last
// known location from android.location.LocationManager (any provider that answers) and hands it to the registered
// listeners as a BDLocation, with the city from android.location.Geocoder where it answers (else null). Like the SDK,
// it answers later, from the main looper, not inside start().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private volatile boolean started;
    /** The device's geocoder that names the city (public so that a test can give it answers). */
    public final Geocoder geocoder;

    public LocationClient(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is dropped, so start() answers once; the SDK repeats fixes at the option's scan
     * span when it is 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                for (String provider : lm.getAllProviders()) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                }
            }
        } catch (RuntimeException e) { // no permission or no service: no fix
            best = null;
        }
        // With no fix the listeners hear nothing, while the SDK still calls back with an error
        // location type.
        if (best == null) return;
        String city = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) city = list.get(0).getLocality();
            }
        } catch (Exception e) { // geocoder does not answer: city stays null
            city = null;
        }
        final BDLocation location = new BDLocation(best.getLatitude(), best.getLongitude(), city);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    if (!started) break;
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
