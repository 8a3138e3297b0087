/*
 * Runs after the delay and sends a praise for the charity that was bound when the row was last
 * drawn.
 */
package com.teldeza.app.module.charity;

class PraiseDelayTask implements Runnable {
    final PraiseClickListener listener;

    PraiseDelayTask(PraiseClickListener praiseClickListener) {
        listener = praiseClickListener;
    }

    @Override
    public void run() {
        listener.adapter.praiseCharity(listener.charity.getId());
    }
}
