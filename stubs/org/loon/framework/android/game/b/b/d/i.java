package org.loon.framework.android.game.b.b.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the game engine's graphics, drawing on an Android Canvas; written from the
 * project's callers only.
 */
public class i {

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public i(Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawImage(o image, float x, float y, float w, float h, int sx, int sy, int sw, int sh, int alpha) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(image.getBitmap(), new Rect(sx, sy, sx + sw, sy + sh), new RectF(x, y, x + w, y + h), paint);
	}
}
