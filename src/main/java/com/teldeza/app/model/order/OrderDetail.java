/*
 * Read-only product line of an order. Unit prices use BigDecimal, so decimal amounts such as 0.10
 * are held exactly rather than as a binary approximation; quantity is a plain count.
 */
package com.teldeza.app.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单中的一种商品：名称、图片、单价和数量
 */
public class OrderDetail implements Serializable {

    private String productName;
    private String productImage;
    private BigDecimal unitPrice;
    private int quantity;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
