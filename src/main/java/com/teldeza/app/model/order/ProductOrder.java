/*
 * Serializable data holder for one product order: its amounts, three status codes, a product type,
 * the creation time, line items, a delivery address, a shipment record and a courier charge. Every
 * field is a plain get/set pair without checks, so no relation between totalAmount, totalDiscount,
 * courierCharge and payAmount is computed or enforced here. The detail list, address and
 * DeliverOrder are kept as the references passed in, and toString embeds each one's own toString
 * output.
 */
package com.teldeza.app.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductOrder implements Serializable {
    private String id;
    /**
     * Amounts use BigDecimal for exact decimal values; any of them is null while unset.
     */
    private BigDecimal totalAmount;
    private BigDecimal totalDiscount;
    private BigDecimal payAmount;
    /**
     * status, paymentStatus and deliverStatus are independent int codes that default to 0, and
     * nothing here ties one to another.
     */
    private int status;
    private int paymentStatus;
    private int deliverStatus;
    private int productType;
    /**
     * Raw long value, 0 when never set.
     */
    private long createDate;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through this
     * order; the list may be null or empty.
     */
    private List<OrderDetail> orderDetailCollection;
    private DeliverAddress deliverAddress;
    /**
     * Shipment details; while null, toString prints deliverOrder='null'.
     */
    private DeliverOrder deliverOrder;
    private BigDecimal courierCharge;

    public BigDecimal getCourierCharge() {
        return courierCharge;
    }

    public long getCreateDate() {
        return createDate;
    }

    public DeliverAddress getDeliverAddress() {
        return deliverAddress;
    }

    public DeliverOrder getDeliverOrder() {
        return deliverOrder;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getId() {
        return id;
    }

    public List<OrderDetail> getOrderDetailCollection() {
        return orderDetailCollection;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getProductType() {
        return productType;
    }

    public int getStatus() {
        return status;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalDiscount() {
        return totalDiscount;
    }

    public void setCourierCharge(BigDecimal courierCharge) {
        this.courierCharge = courierCharge;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeliverAddress(DeliverAddress deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public void setDeliverOrder(DeliverOrder deliverOrder) {
        this.deliverOrder = deliverOrder;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderDetailCollection(List<OrderDetail> orderDetailCollection) {
        this.orderDetailCollection = orderDetailCollection;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDiscount(BigDecimal totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    @Override
    public String toString() {
        // Every value, including the nested objects and the detail list, is single-quoted, so the
        // list prints as orderDetailCollection='[...]' built from each element's own toString.
        return "OrderDetail{" +
                "id='" + id + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", totalDiscount='" + totalDiscount + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", status='" + status + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", deliverStatus='" + deliverStatus + '\'' +
                ", productType='" + productType + '\'' +
                ", createDate='" + createDate + '\'' +
                ", orderDetailCollection='" + orderDetailCollection + '\'' +
                ", deliverAddress='" + deliverAddress + '\'' +
                ", deliverOrder='" + deliverOrder + '\'' +
                ", courierCharge='" + courierCharge + '\'' +
                '}';
    }
}
