/*
 * Holds the event section of the app configuration as a list of nested Event entries, each of
 * which pairs a key with a target URL.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;
import java.util.List;

public class EventBean implements Serializable
{

	private List<Event> eventInfo;

	public List<Event> getEventInfo() {
		return eventInfo;
	}

	public void setEventInfo(List<Event> eventInfo) {
		this.eventInfo = eventInfo;
	}

	@Override
	public String toString() {
		return "EventBean{" +
				"eventInfo='" + eventInfo + '\'' +
				'}';
	}

	/**
	 * Static, so Gson can create it without an enclosing EventBean.
	 */
	public static class Event implements Serializable {

		/**
		 * key and targetUrl are stored as given, and nothing here checks that keys are non-null or
		 * unique within the list.
		 */
		private String key;
		private String targetUrl;

		public String getKey() {
			return key;
		}

		public String getTargetUrl() {
			return targetUrl;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setTargetUrl(String targetUrl) {
			this.targetUrl = targetUrl;
		}

		@Override
		public String toString() {
			return "Event{" +
					"key='" + key + '\'' +
					"targetUrl='" + targetUrl +'\'' +
					'}';
		}
	}
}
