/*
 * Read-only record of one news item: id, title, body text, a creation time held as a long, and a
 * numeric type with its display text. It is Serializable, so an item can be passed whole in an
 * Intent or a Bundle.
 */
package com.teldeza.app.model.news;

import java.io.Serializable;

/**
 * 一条资讯。type 为 EnumNewsType 的序号，typeDescription 是它的中文名
 */
public class News implements Serializable {

    private String id;
    private String title;
    private String content;
    private long createDateTime;
    private int type;
    private String typeDescription;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public int getType() {
        return type;
    }

    public String getTypeDescription() {
        return typeDescription;
    }
}
