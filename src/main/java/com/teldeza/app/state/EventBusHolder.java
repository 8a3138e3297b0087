/*
 * Returns EventBus's default instance, so every poster and subscriber shares one bus.
 */
package com.teldeza.app.state;

import de.greenrobot.event.EventBus;

public final class EventBusHolder {

	public static EventBus getInstance() {
		return EventBus.getDefault();
	}
}
