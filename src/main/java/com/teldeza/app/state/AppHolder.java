package com.teldeza.app.state;

import de.greenrobot.event.EventBus;

public final class AppHolder {

	private static final EventBus instance = new EventBus();
	
	public static EventBus getInstance() {
		return EventBus.getDefault();
	}
}
