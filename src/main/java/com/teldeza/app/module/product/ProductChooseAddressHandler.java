/*
 * Reacts to wheel selections on the address page. Message 0 picks a province and loads its cities,
 * 1 picks a city and loads its areas, and 2 records an area. Each msg.obj is the wheel row as an
 * Integer.
 */
package com.teldeza.app.module.product;

import android.os.Handler;
import android.os.Message;

import com.teldeza.app.util.CommonUtils;

/**
 * 描  述: 地址选择Handler
 */
class ProductChooseAddressHandler extends Handler {

    final ProductChooseAddressActivity activity;

    ProductChooseAddressHandler(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Cities are loaded before the name is stored, and both steps read the same row
                // from provinces.
                activity.loadCities(activity.provinces.get((Integer) msg.obj));
                activity.selectedProvince = activity.provinces.get((Integer) msg.obj).getName();
                break;
            case 1:
                // With no cities loaded, the message is dropped and nothing changes.
                if (CommonUtils.isNotEmpty(activity.cities)) {
                    activity.loadAreas(activity.cities.get((Integer) msg.obj));
                    activity.selectedCity = activity.cities.get((Integer) msg.obj).getName();
                }
                break;
            case 2:
                if (CommonUtils.isNotEmpty(activity.areas)) {
                    activity.selectedArea = activity.areas.get((Integer) msg.obj).getName();
                }
                break;
            default:
                break;
        }
    }
}
