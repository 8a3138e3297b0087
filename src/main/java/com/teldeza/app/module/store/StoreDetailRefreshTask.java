/*
 * Runs the delayed store detail refresh by calling loadStore, which fetches the store again by id.
 */
package com.teldeza.app.module.store;

class StoreDetailRefreshTask implements Runnable {
    final StoreDetailRefreshListener listener;

    StoreDetailRefreshTask(StoreDetailRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadStore();
    }
}
