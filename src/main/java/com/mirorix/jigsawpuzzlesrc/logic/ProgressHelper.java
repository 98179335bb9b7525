package com.mirorix.jigsawpuzzlesrc.logic;

import com.mirorix.jigsawpuzzlesrc.model.GameData;

/**
 * Reads the player's progress (stage, and step: the stars earned on the newest open page) and the
 * current selection from the data.
 */
public final class ProgressHelper {

	public static int getStage(GameData data) {
		return data.progress;
	}

	public static int getStep(GameData data) {
		int step = 0;
		// progress must be 1 to 9; e.g. progress 2 with stars[1] = {1, 0, 2} gives 2.
		for (int star : data.stars[data.progress - 1]) {
			if (star != 0) {
				step++;
			}
		}
		return step;
	}

	public static int getCurrentPage(GameData data) {
		// No selection (0) gives page 0, the same as map 1.
		return data.selectedMap > 0 ? data.selectedMap - 1 : 0;
	}

	public static void resetSelection(GameData data) {
		data.selectedMap = 0;
		data.resumeState = 0;
	}
}
