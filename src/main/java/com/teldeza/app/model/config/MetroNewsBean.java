/*
 * Wraps a single BizNewsListPage, so AppConfigModel can expose the news section through its
 * information field as one serializable object.
 */
package com.teldeza.app.model.config;

import com.teldeza.app.model.news.BizNewsListPage;

import java.io.Serializable;

public class MetroNewsBean implements Serializable
{

	private BizNewsListPage list;

	public BizNewsListPage getList() {
		return list;
	}

	public void setList(BizNewsListPage list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "MetroNewsBean{" +
				"list='" + list + '\'' +
				'}';
	}
}
