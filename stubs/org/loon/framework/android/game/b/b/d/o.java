package org.loon.framework.android.game.b.b.d;

import android.graphics.Bitmap;

/**
 * Stand-in for the game engine's image, holding an Android Bitmap; written from the project's
 * callers only.
 */
public class o {

	private final Bitmap bitmap;

	public o(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
