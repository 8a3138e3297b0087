/*
 * Wraps a list of MerchantGroup entries, so AppConfigModel can hold its metroMerchant section as
 * one serializable object; the setter stores the list it is given and the getter returns that same
 * list.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;
import java.util.List;

public class MerchantGroupBean implements Serializable
{

	private List<MerchantGroup> merchantGroup;

	public List<MerchantGroup> getMerchantGroup() {
		return merchantGroup;
	}

	public void setMerchantGroup(List<MerchantGroup> merchantGroup) {
		this.merchantGroup = merchantGroup;
	}

	@Override
	public String toString() {
		return "BannerBean{" +
				"bannerUrls='" + merchantGroup + '\'' +
				'}';
	}
}
