/*
 * Holds widgets in insertion order. paint draws them first to last, so later widgets cover earlier
 * ones, while findAt searches last to first so a touch goes to the topmost widget that is tagged
 * and enabled. The ByTag setters change every widget sharing a tag at once, disabled ones
 * included.
 */
package com.engine.ui.widget;

import com.engine.ui.util.Images;

import org.loon.framework.android.game.b.b.d.i;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen-sized list of widgets, painted in order; the last added is on top.
 */
public class Panel {

	private final List<Widget> widgets = new ArrayList<>();
	private final int width;
	private final int height;

	public Panel(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void add(Widget widget) {
		widgets.add(widget);
	}

	public void clear() {
		widgets.clear();
	}

	public void close() {
		clear();
	}

	public void paint(i g) {
		for (Widget widget : widgets) {
			widget.paint(g);
		}
	}

	/** Widgets hold no animation, so a frame changes nothing here. */
	public void tick(long time) {
	}

	public Widget findAt(int x, int y) {
		// Walking from the end makes the topmost widget win where boxes overlap.
		for (int n = widgets.size() - 1; n >= 0; n--) {
			Widget w = widgets.get(n);
			// The box is half-open: a widget at x 10 with width 20 takes x 10 through 29, and a
			// touch at 30 misses it.
			if (w.tag != null && !w.disabled && x >= w.x && x < w.getRight() && y >= w.y && y < w.y + w.height) {
				return w;
			}
		}
		return null;
	}

	public List<Widget> findByTag(String tag) {
		List<Widget> found = new ArrayList<>();
		for (Widget widget : widgets) {
			// Comparing from the argument means untagged widgets, whose tag is null, never match;
			// the argument itself must not be null.
			if (tag.equals(widget.tag)) {
				found.add(widget);
			}
		}
		return found;
	}

	public void setOverlayByTag(String tag, String overlay) {
		findByTag(tag).forEach(widget -> widget.setOverlay(overlay));
	}

	public void setImageByTag(String tag, String image) {
		// The image is loaded again for each matching widget.
		findByTag(tag).forEach(widget -> widget.image = Images.load(image));
	}

	public void setDisabledByTag(String tag, boolean disabled) {
		findByTag(tag).forEach(widget -> widget.disabled = disabled);
	}

	public void setFrameByTag(String tag, int frame) {
		findByTag(tag).forEach(widget -> widget.frame = frame);
	}

	public void setTextByTag(String tag, String text) {
		findByTag(tag).forEach(widget -> widget.text = text);
	}
}
