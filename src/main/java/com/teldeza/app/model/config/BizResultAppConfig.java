/*
 * Carries an AppConfigModel as the payload of a BizResults response, and toString prints the whole
 * nested configuration followed by the inherited code and message fields.
 */
package com.teldeza.app.model.config;

import com.teldeza.app.model.BizResults;

public class BizResultAppConfig extends BizResults
{
	private AppConfigModel returnObject;

	public AppConfigModel getReturnObject()
	{
		return returnObject;
	}

	public void setReturnObject(AppConfigModel returnObject)
	{
		this.returnObject = returnObject;
	}

	@Override
	public String toString()
	{
		return "BizResultAppConfig [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}
}
