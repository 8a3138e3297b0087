/*
 * Holds one charity event record as a plain serializable bean: strings for its identity, type,
 * images, organiser and place, long values for the start, end and application deadline, plus an
 * apply flag and a praise count. Each getter and setter returns or stores its field unchanged,
 * with no checks and no derived state, so callers fill the record field by field and read it back
 * as is. It is the element type carried by BizResultCharity and BizResultCharityList.
 */
package com.teldeza.app.model.charity;

import java.io.Serializable;

public class Charity implements Serializable
{
	private String	id;				// 公益活动编号
	private String	type;			// 公益活动类型
	private String	imageUrl;		// 封面url
	private String	title;			// 公益活动标题
	private String	organiser;		// 主办方
	private String	site;			// 活动地点
	private String	address;		// 地址
	/**
	 * The three long time fields stay 0 when never set, and no setter checks that the start comes
	 * before the end or that the deadline falls before either.
	 */
	private long 	beginDate;		// 活动开始时间
	private long 	endDate;		// 活动结束时间
	private String	precept;		// 活动宗旨
	private String	details;		// 活动详细信息
	private String	organiserLogoUrl; // 组织者及参与单位Logo url /or list
	private long	applyDeadline;	// 公益活动报名截止日期
	/**
	 * canApply is stored on its own and is not computed from applyDeadline, so the two can
	 * disagree unless the caller keeps them in step.
	 */
	private boolean	canApply;		// 是否可报名
	private int		praiseCount;	//点赞数量


	public String getAddress()
	{
		return address;
	}

	public long getApplyDeadline()
	{
		return applyDeadline;
	}

	public long getBeginDate()
	{
		return beginDate;
	}

	public String getDetails()
	{
		return details;
	}

	public long getEndDate()
	{
		return endDate;
	}

	public String getId()
	{
		return id;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getOrganiser()
	{
		return organiser;
	}

	public String getOrganiserLogoUrl()
	{
		return organiserLogoUrl;
	}

	public int getPraiseCount()
	{
		return praiseCount;
	}

	public String getPrecept()
	{
		return precept;
	}

	public String getSite()
	{
		return site;
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}

	public boolean isCanApply() {
		return canApply;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setApplyDeadline(long applyDeadline)
	{
		this.applyDeadline = applyDeadline;
	}

	public void setBeginDate(long beginDate)
	{
		this.beginDate = beginDate;
	}

	public void setCanApply(boolean canApply)
	{
		this.canApply = canApply;
	}

	public void setDetails(String details)
	{
		this.details = details;
	}

	public void setEndDate(long endDate)
	{
		this.endDate = endDate;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setOrganiser(String organiser)
	{
		this.organiser = organiser;
	}

	public void setOrganiserLogoUrl(String organiserLogoUrl)
	{
		this.organiserLogoUrl = organiserLogoUrl;
	}

	public void setPraiseCount(int praiseCount)
	{
		this.praiseCount = praiseCount;
	}

	public void setPrecept(String precept)
	{
		this.precept = precept;
	}

	public void setSite(String site)
	{
		this.site = site;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Lists every field except organiserLogoUrl and wraps even numeric and boolean values in
		// single quotes, so a count of 3 prints as praiseCount='3'.
		return "Charity{" + "id='" + id + '\'' + ", type='" + type + '\'' + ", imageUrl='" + imageUrl + '\'' + ", title='" + title + '\'' + ", organiser='" + organiser + '\'' + ", site='" + site + '\'' + ", address='" + address + '\'' + ", beginDate='" + beginDate + '\'' + ", endDate='" + endDate + '\'' + ", precept='" + precept + '\'' + ", details='" + details + '\'' + ", applyDeadline='" + applyDeadline + '\'' + ", canApply='" + canApply + '\'' + ", praiseCount='" + praiseCount + '\'' + '}';
	}
}
