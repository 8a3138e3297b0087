/*
 * Holds one store's data: its identity and text, a rating, contact details, a location and
 * distance, image URLs, its products, and a set of comments with a separate flag. Because it nests
 * Product and StoreComment, one Store carries those records too. Reference fields start as null,
 * while numbers and the flag start at zero or false.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.product.Product;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {
    private String id;
    private String imgUrl;
    private String name;
    private String description;
    private String shortDesc;
    /**
     * starRate is a float here while StoreComment keeps an int starRate, so a store's rating can
     * hold a fraction such as 4.5 that a single comment's rating cannot.
     */
    private float starRate;
    private String address;
    private String tel;
    /**
     * Coordinates are floats, which keep about seven significant digits, so a value like
     * 121.473701 is stored as a nearby float rather than exactly.
     */
    private float lng;
    private float lat;
    /**
     * distance is a whole-number long with no unit or conversion applied here, and it reads 0 when
     * never set.
     */
    private long distance;
    private List<String> detailImgs;
    private List<Product> products;
    /**
     * The existMoreComments flag is set on its own through setExistMoreComments and read through
     * isExistMoreComments; it is never derived from the size of merchantComments.
     */
    private List<StoreComment> merchantComments;
    private boolean existMoreComments;

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDetailImgs() {
        return detailImgs;
    }

    public long getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public List<StoreComment> getMerchantComments() {
        return merchantComments;
    }

    public String getName() {
        return name;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public float getStarRate() {
        return starRate;
    }

    public String getTel() {
        return tel;
    }

    public boolean isExistMoreComments() {
        return existMoreComments;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailImgs(List<String> detailImgs) {
        this.detailImgs = detailImgs;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setExistMoreComments(boolean existMoreComments) {
        this.existMoreComments = existMoreComments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setMerchantComments(List<StoreComment> merchantComments) {
        this.merchantComments = merchantComments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setStarRate(float starRate) {
        this.starRate = starRate;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested products and comments through their own
        // toString, so one call on a store with many entries yields a very long line.
        return "Store{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", starRate='" + starRate + '\'' +
                ", address='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", distance='" + distance + '\'' +
                ", detailImgs='" + detailImgs + '\'' +
                ", products='" + products + '\'' +
                ", merchantComments='" + merchantComments + '\'' +
                ", existMoreComments='" + existMoreComments + '\'' +
                '}';
    }
}
