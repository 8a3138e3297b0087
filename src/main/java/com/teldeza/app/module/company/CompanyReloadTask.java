/*
 * Reloads from page 1, which makes the coupon callback clear the list before adding the new rows.
 */
package com.teldeza.app.module.company;

class CompanyReloadTask implements Runnable {

    final CompanyRefreshListener refreshListener;

    CompanyReloadTask(CompanyRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.loadPage(1);
    }
}
