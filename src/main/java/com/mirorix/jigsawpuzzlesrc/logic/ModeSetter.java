package com.mirorix.jigsawpuzzlesrc.logic;

import com.mirorix.jigsawpuzzlesrc.model.GameData;

/**
 * Sets the game mode on the data: 0 easy, 1 normal, 2 hard, 3 quick.
 */
public final class ModeSetter {

	public static void setModeEasy(GameData data) {
		// These numbers are stored under "mode" in the settings, so keep them fixed.
		data.mode = 0;
	}

	public static void setModeNormal(GameData data) {
		data.mode = 1;
	}

	public static void setModeHard(GameData data) {
		data.mode = 2;
	}

	public static void setModeQuick(GameData data) {
		data.mode = 3;
	}
}
