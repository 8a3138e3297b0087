// Stand-in for the Umeng update service (com.umeng.update), not the vendor's SDK: only the members the app calls.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
