/*
 * Carries a list of Province records as the payload of a BizResults response, and toString prints
 * that list together with the inherited code and message fields.
 */
package com.teldeza.app.model.city;

import com.teldeza.app.model.BizResults;

import java.util.List;

public class BizResultProvinceList extends BizResults
{
	private List<Province> returnObject;

	public List<Province> getReturnObject()
	{
		return returnObject;
	}

	public void setReturnObject(List<Province> returnObject)
	{
		this.returnObject = returnObject;
	}

	@Override
	public String toString()
	{
		return "BizResultProvinceList [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}
}
