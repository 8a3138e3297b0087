/*
 * Runs the delayed load-more: it requests the page after pageIndex, then clears the loading state
 * without waiting for the reply.
 */
package com.teldeza.app.module.store;

class CommentListLoadTask implements Runnable {
    final CommentListLoadListener listener;

    CommentListLoadTask(CommentListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadComments(listener.activity.pageIndex+1);
        listener.activity.refreshLayout.setLoading(false);
    }
}
