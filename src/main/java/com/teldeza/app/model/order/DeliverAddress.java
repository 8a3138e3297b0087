/*
 * Holds a delivery contact, phone and address, with setters so a form can fill one in before it is
 * attached to RequestOrderForm as its deliverAddress. It is Serializable, so it can also be passed
 * in an Intent or a Bundle.
 */
package com.teldeza.app.model.order;

import java.io.Serializable;

/**
 * 收货地址：联系人、手机号和完整地址
 */
public class DeliverAddress implements Serializable {

    private String contact;
    private String cellPhone;
    private String address;

    public String getContact() {
        return contact;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
