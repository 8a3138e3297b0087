/*
 * Caches the tag from AppInfo.getTag in one public constant for app-wide use.
 */
package com.teldeza.app;

import com.teldeza.app.util.AppInfo;

public class AppTag {

    /**
     * Read once, when the class is first initialized.
     */
    public static final String TAG = AppInfo.getTag();

}
