/*
 * Runs after the refresh delay and asks the owning fragment to load charities.
 */
package com.teldeza.app.module.home;

class CharityRefreshRunnable implements Runnable {
    
    final CharityRefreshListener listener;
    
    CharityRefreshRunnable(CharityRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadCharities();
    }

}
