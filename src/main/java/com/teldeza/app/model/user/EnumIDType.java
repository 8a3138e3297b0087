/*
 * Three identity document kinds; Unknown has ordinal 0.
 */
package com.teldeza.app.model.user;

public enum EnumIDType {
    Unknown,

    IdentificationCard,

    Passport

}
