/*
 * Describes one banner entry as an image URL and a target URL, and is the element type of the list
 * that BannerBean holds for AppConfigModel.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;

public class Banner implements Serializable
{

	private String imgUrl;
	private String targetUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public String toString() {
		return "Banner{" +
				"imgUrl='" + imgUrl + '\'' +
				", targetUrl='" + targetUrl + '\'' +
				'}';
	}
}
