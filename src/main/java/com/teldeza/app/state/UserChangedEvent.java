/*
 * Login-state event; CommonUtils.onLoginExpired posts it with false.
 */
package com.teldeza.app.state;

public class UserChangedEvent {
	boolean loggedIn = false;
	
	public UserChangedEvent(boolean loggedIn){
		this.loggedIn = loggedIn;
	}
}
