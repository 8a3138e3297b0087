/*
 * Holds one user comment on a store: the commenter's name and avatar URL, a creation time as a
 * long, the text, and an integer star rating, all set and read with no checks.
 */
package com.teldeza.app.model.store;

import java.io.Serializable;

public class StoreComment implements Serializable {

	private String userName;
	private String userHeadPicUrl;
	/**
	 * createDate reads 0 when never set.
	 */
	private long createDate;
	private String comment;
	/**
	 * This rating is an int, unlike Store's float starRate, and no range is enforced, so any int
	 * value, negatives included, is kept as given.
	 */
	private int starRate;

	public String getComment() {
		return comment;
	}

	public long getCreateDate() {
		return createDate;
	}

	public int getStarRate() {
		return starRate;
	}

	public String getUserHeadPicUrl() {
		return userHeadPicUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setStarRate(int starRate) {
		this.starRate = starRate;
	}

	public void setUserHeadPicUrl(String userHeadPicUrl) {
		this.userHeadPicUrl = userHeadPicUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

    @Override
    public String toString() {
        return "StoreComment{" +
                "userName='" + userName + '\'' +
                ", userHeadPicUrl='" + userHeadPicUrl + '\'' +
                ", createDate='" + createDate + '\'' +
                ", comment='" + comment + '\'' +
                ", starRate='" + starRate + '\'' +
                '}';
    }
}
