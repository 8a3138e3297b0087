/*
 * A chainable wrapper around loopj's RequestParams: create starts an empty set, put adds a pair
 * and returns this, and getParams hands the underlying object to the client.
 */
package com.teldeza.app.api;


public class RequestParams {

	private com.loopj.android.http.RequestParams params;
	
	
	public RequestParams(){
		params = new com.loopj.android.http.RequestParams();
	}
	
	
	public static RequestParams create(){
		return new RequestParams();
	}
	
	public RequestParams put(String key, Object value){
		params.put(key, value);
		return this;
	}
	
	public com.loopj.android.http.RequestParams getParams(){
		return params;
	}
}
