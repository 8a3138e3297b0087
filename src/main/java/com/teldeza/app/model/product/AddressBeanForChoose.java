/*
 * Holds one contact-and-address record as plain mutable strings with no validation or defaults, so
 * each field stays null until its setter is called; being Serializable, an instance can be written
 * out whole by Java serialization.
 */
package com.teldeza.app.model.product;

import java.io.Serializable;

public class AddressBeanForChoose implements Serializable {

    private String contact;
    private String cellPhone;
    private String address;
    private String addressPrefix;

    public String getAddress() {
        return address;
    }

    public String getAddressPrefix() {
        return addressPrefix;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getContact() {
        return contact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressPrefix(String addressPrefix) {
        this.addressPrefix = addressPrefix;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string in which any null field prints as the text null; the
        // leading label is a fixed literal, so renaming the class does not change it.
        return "AdressBean{" +
                "contact='" + contact + '\'' +
                ", cellPhone='" + cellPhone + '\'' +
                ", address='" + address + '\'' +
                ", addressPrefix='" + addressPrefix + '\'' +
                '}';
    }
}
