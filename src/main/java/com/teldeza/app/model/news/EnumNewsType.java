package com.teldeza.app.model.news;

/**
 * Fixed set of four news categories; ordinals follow declaration order.
 */
public enum EnumNewsType {
    Announcement,
    News,
    Notification ,
    Notice
}
