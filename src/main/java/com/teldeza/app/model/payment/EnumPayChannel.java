/*
 * Two payment channels, with ordinals in declaration order, so AliPay is 0 and WeChat is 1.
 */
package com.teldeza.app.model.payment;

public enum EnumPayChannel {
	AliPay,
	WeChat
}
