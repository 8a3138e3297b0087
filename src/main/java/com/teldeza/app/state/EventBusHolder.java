package com.teldeza.app.state;

import de.greenrobot.event.EventBus;

public final class EventBusHolder {

	private static final EventBus instance = new EventBus();
	
	public static EventBus getInstance() {
		return EventBus.getDefault();
	}
}
