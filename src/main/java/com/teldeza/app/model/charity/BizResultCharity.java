/*
 * Wraps a single Charity as the payload of a BizResults response, alongside the inherited code and
 * message fields that toString prints after it.
 */
package com.teldeza.app.model.charity;

import com.teldeza.app.model.BizResults;

public class BizResultCharity extends BizResults
{
	private Charity returnObject;

	public Charity getReturnObject()
	{
		return returnObject;
	}

	public void setReturnObject(Charity returnObject)
	{
		this.returnObject = returnObject;
	}

	@Override
	public String toString()
	{
		return "BizResultUser [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}
}
