/*
 * Reads two channel resource values into static fields; until load runs, the getters return 0 and
 * false.
 */
package com.mirorix.jigsawpuzzlesrc.platform;

import android.content.res.Resources;

import com.mirorix.jigsawpuzzlesrc.R;

/**
 * The market channel's settings, read from res/values/channel.xml at start.
 */
public final class ChannelConfig {

	private static int menuStart;
	private static boolean wallpaperOff;

	public static void load(Resources resources) {
		menuStart = resources.getInteger(R.integer.menu_start);
		wallpaperOff = resources.getBoolean(R.bool.wallpaper_off);
	}

	public static int getMenuStart() {
		return menuStart;
	}

	public static boolean isWallpaperOff() {
		return wallpaperOff;
	}
}
