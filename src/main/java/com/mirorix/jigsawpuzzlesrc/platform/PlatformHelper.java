package com.mirorix.jigsawpuzzlesrc.platform;

import offerwall.OfferWall;

/**
 * The market's services: the offer wall and the channel's wallpaper setting.
 */
public final class PlatformHelper {

	public static void showOffers() {
		OfferWall.show();
	}

	public static void pause() {
		OfferWall.pause();
	}

	/**
	 * Stays false until ChannelConfig.load has run.
	 */
	public static boolean isWallpaperDisabled() {
		return ChannelConfig.isWallpaperOff();
	}
}
