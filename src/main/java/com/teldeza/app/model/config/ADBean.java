/*
 * Wraps the list of Advertisement entries in one advertiseInfo field, so AppConfigModel can hold
 * its advertisement section as a single serializable object.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;
import java.util.List;

public class ADBean implements Serializable
{

	private List<Advertisement> advertiseInfo;

	public List<Advertisement> getAdvertiseInfo() {
		return advertiseInfo;
	}

	public void setAdvertiseInfo(List<Advertisement> advertiseInfo) {
		this.advertiseInfo = advertiseInfo;
	}

	@Override
	public String toString() {
		return "ADBean{" +
				"advertiseInfo='" + advertiseInfo  + '\'' +
				'}';
	}
}
