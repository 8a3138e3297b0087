/*
 * Wraps a list of SubwayLine records from the station model in its metroInfo field, giving
 * AppConfigModel its metro section as one serializable object.
 */
package com.teldeza.app.model.config;

import com.teldeza.app.model.station.SubwayLine;

import java.io.Serializable;
import java.util.List;

public class MetroLineBean implements Serializable
{

	private List<SubwayLine> metroInfo;

	public List<SubwayLine> getMetroInfo() {
		return metroInfo;
	}

	public void setMetroInfo(List<SubwayLine> metroInfo) {
		this.metroInfo = metroInfo;
	}

	@Override
	public String toString() {
		return "MetroLineBean{" +
				"metroInfo='" + metroInfo + '\'' +
				'}';
	}
}
