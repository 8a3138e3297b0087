/*
 * Requests the page after the fragment's current pageIndex, so after page 2 was shown it asks for
 * page 3. It then clears the loading state at once, without waiting for the reply.
 */
package com.teldeza.app.module.company;

class CompanyLoadMoreTask implements Runnable {

    final CompanyLoadListener loadListener;

    CompanyLoadMoreTask(CompanyLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.fragment.loadPage(loadListener.fragment.pageIndex + 1);
        loadListener.fragment.refreshLayout.setLoading(false);
    }
}
