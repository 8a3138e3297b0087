package com.teldeza.app.api;

import com.loopj.android.http.y;

public class RequestParams {

	private y params;
	
	
	public RequestParams(){
		params = new y();
	}
	
	
	public static RequestParams create(){
		return new RequestParams();
	}
	
	public RequestParams put(String key, Object value){
		params.a(key, value);
		return this;
	}
	
	public y getParams(){
		return params;
	}
}
