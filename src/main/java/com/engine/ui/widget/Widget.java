/*
 * Draws one box from up to three images: the base image, an optional label strip and an optional
 * overlay, scaling the chosen cell of a strip to fill the box. A strip is cut into frames cells
 * across, or down when vertical is set. A toggle widget picks its cell from checked, using onFrame
 * or offFrame in place of frame. With text set, the base image is read as a ten-cell digit strip,
 * and each character is drawn one box width times spacing to the right of the one before.
 */
package com.engine.ui.widget;

import com.engine.ui.util.Images;

import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * A box on a panel: an image, a label strip of which one frame shows, an overlay, or a number drawn
 * from a strip of the digits 0 to 9. A widget with a tag takes touches unless it is disabled.
 */
public class Widget {

	public float x, y, width, height;
	public int index;
	o image;
	private o label, overlay;
	String tag, text;
	private float spacing = 1;
	int frame;
	private int frames = 1, offFrame, onFrame = 1;
	private boolean vertical, toggle, checked;
	boolean disabled;

	public Widget(float x, float y, float width, float height, String image) {
		this(x, y, width, height, image, null);
	}

	public Widget(float x, float y, float width, float height, String image, String label) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.image = Images.load(image);
		this.label = Images.load(label);
	}

	public Widget(float x, float y, float width, float height, String digits, int number) {
		this(x, y, width, height, digits, null);
		text = String.valueOf(number);
	}

	public Widget(float x, float y, float width, float height, String image, String overlay, int frame) {
		this(x, y, width, height, image, null);
		this.overlay = Images.load(overlay);
		this.frame = frame;
	}

	public float getRight() {
		return x + width;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/** Touches act on release, with no pressed look to turn off. */
	public void setPressEffect(boolean pressEffect) {
	}

	public void setTextFrame(int frame, int frames, boolean vertical) {
		this.frame = frame;
		this.frames = frames;
		this.vertical = vertical;
	}

	public void setStateFrames(int offFrame, int onFrame) {
		this.offFrame = offFrame;
		this.onFrame = onFrame;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
		// Sets the strip to two cells; a later setTextFrame can change the count again.
		frames = 2;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setOverlay(String overlay) {
		this.overlay = Images.load(overlay);
	}

	public void setText(String text, float spacing) {
		this.text = text;
		this.spacing = spacing;
	}

	public void paint(i g) {
		int alpha = disabled ? 96 : 255;
		// With toggle set, frame is ignored: checked with onFrame 1 shows cell 1, and unchecked
		// with offFrame 0 shows cell 0.
		int shown = toggle ? (checked ? onFrame : offFrame) : frame;
		if (text != null) {
			for (int n = 0; n < text.length(); n++) {
				// Character '7' selects cell 7 of 10; with width 20 and spacing 0.8, the third
				// digit starts 32 to the right of x.
				draw(g, image, text.charAt(n) - '0', 10, x + n * width * spacing, alpha);
			}
		} else if (label == null) {
			draw(g, image, shown, frames, x, alpha);
		} else {
			draw(g, image, 0, 1, x, alpha);
			draw(g, label, shown, frames, x, alpha);
		}
		draw(g, overlay, 0, 1, x, alpha);
	}

	private void draw(i g, o strip, int n, int count, float left, int alpha) {
		if (strip != null) {
			// Cell size is the strip size divided by the count along the strip's direction, so a
			// 200-wide strip of 10 cells gives cells 20 wide.
			int w = strip.getWidth() / (vertical ? 1 : count);
			int h = strip.getHeight() / (vertical ? count : 1);
			g.drawImage(strip, left, y, width, height, vertical ? 0 : n * w, vertical ? n * h : 0, w, h, alpha);
		}
	}
}
