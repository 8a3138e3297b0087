/*
 * Gathers the app configuration into one serializable object with banners, two merchant groupings,
 * advertisements, news, metro lines and events, each held in its own wrapper bean.
 * BizResultAppConfig carries it as its payload, and callers reach a section through its getter and
 * then through that wrapper's list or page. A section that was never set stays null, so a reader
 * has to check each getter before going further into it.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;

public class AppConfigModel implements Serializable
{

	private BannerBean			banner;
	/**
	 * cddtMerchant is typed ProductGroupBean while metroMerchant uses MerchantGroupBean, so the
	 * two merchant sections are read through different wrapper types.
	 */
	private ProductGroupBean	cddtMerchant;
	private MerchantGroupBean	metroMerchant;
	private ADBean	advertisement;
	private MetroNewsBean information;
	private MetroLineBean metro;
	private EventBean event;

	public ADBean getAdvertisement() {
		return advertisement;
	}

	public BannerBean getBanner()
	{
		return banner;
	}

	public ProductGroupBean getCddtMerchant()
	{
		return cddtMerchant;
	}

	public EventBean getEvent() {
		return event;
	}

	public MetroNewsBean getInformation()
	{
		return information;
	}

	public MetroLineBean getMetro() {
		return metro;
	}

	public MerchantGroupBean getMetroMerchant()
	{
		return metroMerchant;
	}

	public void setAdvertisement(ADBean advertisement) {
		this.advertisement = advertisement;
	}

	public void setBanner(BannerBean banner)
	{
		this.banner = banner;
	}

	public void setCddtMerchant(ProductGroupBean cddtMerchant)
	{
		this.cddtMerchant = cddtMerchant;
	}

	public void setEvent(EventBean event) {
		this.event = event;
	}

	public void setInformation(MetroNewsBean information)
	{
		this.information = information;
	}

	public void setMetro(MetroLineBean metro) {
		this.metro = metro;
	}

	public void setMetroMerchant(MerchantGroupBean metroMerchant)
	{
		this.metroMerchant = metroMerchant;
	}

	@Override
	public String toString()
	{
		return "AppConfigModel{" +
				"banner='" + banner + '\'' +
				", cddtMerchant='" + cddtMerchant + '\'' +
				", metroMerchant='" + metroMerchant + '\'' +
				", information='" + information + '\'' +
				", metro='" + metro + '\'' +
				", event='" + event + '\'' +
				", advertisement='" + advertisement + '\'' +
				'}';
	}
}
