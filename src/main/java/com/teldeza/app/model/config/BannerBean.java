/*
 * Wraps the list of Banner entries in a bannerInfo field, so AppConfigModel can hold its banner
 * section as one serializable object.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable
{

	private List<Banner> bannerInfo;

	public List<Banner> getBannerInfo() {
		return bannerInfo;
	}

	public void setBannerInfo(List<Banner> bannerInfo) {
		this.bannerInfo = bannerInfo;
	}

	@Override
	public String toString() {
		return "BannerBean{" +
				"bannerInfo='" + bannerInfo + '\'' +
				'}';
	}
}
