/*
 * Carries a list of Charity records as the payload of a BizResults response, and toString prints
 * that list followed by the inherited code and message fields.
 */
package com.teldeza.app.model.charity;

import com.teldeza.app.model.BizResults;

import java.util.List;

public class BizResultCharityList extends BizResults
{
	private List<Charity> returnObject;

	public List<Charity> getReturnObject()
	{
		return returnObject;
	}

	public void setReturnObject(List<Charity> returnObject)
	{
		this.returnObject = returnObject;
	}

	@Override
	public String toString()
	{
		return "BizResultUser [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}
}
