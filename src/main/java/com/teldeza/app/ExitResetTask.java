/*
 * Runs 2 seconds after a first back press and clears BackPressHandler.exitPending, so a later
 * press starts over with the confirm toast.
 */
package com.teldeza.app;

class ExitResetTask implements Runnable {
	final BackPressHandler owner;

	ExitResetTask(BackPressHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.exitPending = false;
	}
}
