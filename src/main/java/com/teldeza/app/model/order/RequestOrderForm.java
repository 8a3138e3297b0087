/*
 * A write-only order request. The caller sets the user, the four money amounts, the product lines
 * and the delivery address, and the whole object is then handed on for sending. There are no
 * getters, so no Java code reads these fields back.
 */
package com.teldeza.app.model.order;

import java.math.BigDecimal;
import java.util.List;

/**
 * 下单请求，由Gson按字段名转成JSON发送
 */
public class RequestOrderForm {

    private String userId;
    private BigDecimal totalAmount;
    private BigDecimal totalDiscount;
    private BigDecimal paymentAmount;
    private BigDecimal courierCharge;
    private List<RequestProduct> products;
    private DeliverAddress deliverAddress;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDiscount(BigDecimal totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setCourierCharge(BigDecimal courierCharge) {
        this.courierCharge = courierCharge;
    }

    public void setProducts(List<RequestProduct> products) {
        this.products = products;
    }

    public void setDeliverAddress(DeliverAddress deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    /**
     * Returns a fresh, empty line that is not added to products. Callers fill it with setProductId
     * and setQuantity, collect the lines, and pass the list to setProducts.
     */
    public RequestProduct newRequestProduct() {
        return new RequestProduct();
    }

    /** 购买的一种商品及数量 */
    public static class RequestProduct {
        private String productId;
        private int quantity;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
