/*
 * Holds just the ProductGroup list. The getter hands back the stored list itself, or null when
 * none was set.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the product group list (the cddtMerchant section of the app config).
 */
public class ProductGroupBean implements Serializable {

    private List<ProductGroup> productGroup;

    public List<ProductGroup> getProductGroup() {
        return productGroup;
    }
}
