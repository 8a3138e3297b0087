/*
 * Returns one fixed string for use as the log tag.
 */
package com.teldeza.app.util;

public class AppInfo {

    /** 应用日志标签 */
    public static String getTag() {
        return "TeldeZa";
    }
}
