/*
 * Runs the delayed refresh, which reloads comments from page 1 so the callback replaces the list.
 */
package com.teldeza.app.module.store;

class CommentListRefreshTask implements Runnable {

    final CommentListRefreshListener listener;

    CommentListRefreshTask(CommentListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadComments(1);
    }
}
