/*
 * Holds one SDK BaseResp so that code elsewhere can store it and read it back later.
 */
package com.teldeza.app.state;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class ResponseHolder {
	BaseResp response;

	public BaseResp getResponse() {
		return response;
	}
	
	public void setResponse(BaseResp response){
		this.response = response;
	}
}
