/*
 * Carries one product's display and pricing data: text, images, a nested CouponInfo, three
 * BigDecimal amounts and two int counters. Store lists these in its products field, and
 * BizResultProductDetail wraps one as a reply payload. Fields are set and read through plain
 * accessors with no checks. A reference such as detailsImages is stored and returned as the same
 * list object the caller passed, and any reference field left unset reads as null.
 */
package com.teldeza.app.model.product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Product implements Serializable {

    private String brandName;
    private String id;
    private String name;
    private String description;
    private String imgUrl;
    private CouponInfo couponInfo;
    private String limitation;
    private String purchaseNotes;
    private List<String> detailsImages;
    /**
     * Money amounts use BigDecimal, so values keep exact decimal digits; compare them with
     * compareTo, since equals also weighs scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal salesPrice;
    private BigDecimal srp;
    private BigDecimal postage;
    /**
     * soldQty defaults to 0 when never set, which reads the same as a product with no sales.
     */
    private int soldQty;
    /**
     * type is a raw int rather than EnumProductType, and nothing here maps between the two, so
     * callers decide which numbers are meaningful.
     */
    private int type;

    public String getBrandName() {
        return brandName;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDetailsImages() {
        return detailsImages;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLimitation() {
        return limitation;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPostage() {
        return postage;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public int getSoldQty() {
        return soldQty;
    }

    public BigDecimal getSrp() {
        return srp;
    }

    public int getType() {
        return type;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailsImages(List<String> detailsImages) {
        this.detailsImages = detailsImages;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostage(BigDecimal postage) {
        this.postage = postage;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSoldQty(int soldQty) {
        this.soldQty = soldQty;
    }

    public void setSrp(BigDecimal srp) {
        this.srp = srp;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Concatenates the fields into one debug line; the image list and the coupon print through
        // their own toString, and null references print as null.
        return "Product{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                "brandName='" + brandName + '\'' +
                ", soldQty='" + soldQty + '\'' +
                ", salesPrice='" + salesPrice + '\'' +
                ", srp='" + srp + '\'' +
                ", limitation='" + limitation + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", purchaseNotes='" + purchaseNotes + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", detailsImages='" + detailsImages + '\'' +
                ", couponInfo='" + couponInfo + '\'' +
                ", couponInfo='" + postage + '\'' +
                '}';
    }
}
