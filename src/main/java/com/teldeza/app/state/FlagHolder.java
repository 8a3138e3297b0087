package com.teldeza.app.state;

public class FlagHolder {
	boolean enabled = false;
	
	public FlagHolder(boolean enabled){
		this.enabled = enabled;
	}
}
