/*
 * Holds one bitmap: it is set from within the package, and anyone can read it.
 */
package com.teldeza.app.state;

import android.graphics.Bitmap;

public class BitmapHolder {
	Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}
}
