/*
 * Loads an asset, named without its .png suffix, through Screen.context and wraps the decoded
 * bitmap as an engine image.
 */
package com.engine.ui.util;

import android.graphics.BitmapFactory;

import com.engine.ui.screen.Screen;

import org.loon.framework.android.game.b.b.d.o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the game's images from its assets.
 */
public final class Images {

	public static o load(String path) {
		// A null name yields a null image, which widget drawing skips.
		if (path == null) {
			return null;
		}
		try (InputStream in = Screen.context.getAssets().open(path + ".png")) {
			return new o(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new IllegalArgumentException(path, e);
		}
	}
}
