/*
 * Serializable shipping record that pairs a delivery company name with a delivery number, both
 * stored as given.
 */
package com.teldeza.app.model.order;

import java.io.Serializable;

public class DeliverOrder implements Serializable {
    private String expressCompany;
    private String deliverNumber;

    public String getDeliverNumber() {
        return deliverNumber;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setDeliverNumber(String deliverNumber) {
        this.deliverNumber = deliverNumber;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by hand, quoting both values, so an unset field prints as a quoted
        // null string, e.g. {"expressCompany":"null","deliverNumber":"123"}.
        return "{" +
                "\"expressCompany\":" + "\""+expressCompany + '\"'+
                ",\"deliverNumber\":" +"\"" +deliverNumber + '\"'+
                '}';
    }
}
