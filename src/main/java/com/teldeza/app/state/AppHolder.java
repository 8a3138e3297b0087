package com.teldeza.app.state;

public final class AppHolder {

	private static final b.a.a.c_2 instance = new b.a.a.c_2();
	
	public static b.a.a.c_2 getInstance() {
		return b.a.a.c_2.a();
	}
}
