/*
 * Reloads stores starting at page 1 once the refresh delay has passed.
 */
package com.teldeza.app.module.home;

class SurroundRefreshRunnable implements Runnable {
    
    final SurroundRefreshListener listener;
    
    SurroundRefreshRunnable(SurroundRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadStores(1);
    }

}
