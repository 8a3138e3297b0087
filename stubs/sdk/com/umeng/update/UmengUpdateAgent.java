// Stand-in for the Umeng update service (com.umeng.update), not the vendor's SDK: every check answers that the app
// is up to date (status 1, no response).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    private static void check() {
        // Called at once on the caller's thread, while the real agent answers later, after asking
        // the update service over the network.
        if (listener != null) listener.onUpdateReturned(1, null);
    }
}
