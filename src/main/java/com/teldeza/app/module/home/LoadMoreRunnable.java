/*
 * Requests the page after the fragment's pageIndex, for example page 3 when pageIndex is 2.
 */
package com.teldeza.app.module.home;

class LoadMoreRunnable implements Runnable {
    
    final LoadMoreListener listener;
    
    LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadStores(listener.fragment.pageIndex + 1);
        
        // Clears the loading state as soon as the request is issued, not when its result arrives.
        listener.fragment.refreshLayout.setLoading(false);
    }

}
