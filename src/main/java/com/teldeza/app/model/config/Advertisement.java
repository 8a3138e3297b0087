/*
 * Describes one advertisement as an image URL, a target URL and an enabled flag, all stored and
 * returned without checks.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;

public class Advertisement implements Serializable {

	private String imgUrl;
	private String targetUrl;
	/**
	 * Stays false when never set, and this class does not itself hide or skip entries that are not
	 * enabled.
	 */
	private boolean enabled;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public String toString() {
		return "Advertisement{" +
				"imgUrl='" + imgUrl + '\'' +
				", targetUrl='" + targetUrl + '\'' +
				", enabled='" + enabled + '\'' +
				'}';
	}
}
