/*
 * Id and name of one product group, settable locally. It is Serializable, so it can be placed in
 * an Intent extra or a Bundle.
 */
package com.teldeza.app.model.config;

import java.io.Serializable;

/**
 * 商品分类（地铁商城的标签页）
 */
public class ProductGroup implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
