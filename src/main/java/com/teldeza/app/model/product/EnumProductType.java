/*
 * Names the two product kinds, virtual and physical, as enum constants.
 */
package com.teldeza.app.model.product;

public enum EnumProductType {

    VirtualProduct,

    PhysicalProduct

}
