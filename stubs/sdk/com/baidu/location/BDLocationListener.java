// Stand-in for the Baidu location SDK (com.baidu.location), not the vendor's SDK: only the members the app calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
