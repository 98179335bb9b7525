/*
 * Mirrors GameData into a shared-preferences file named settings. load must run first, since it
 * reads every field and keeps the editor that save and commit use. save only stages values in that
 * editor, and nothing reaches storage until commit. The 9 by 3 star grid is stored under keys made
 * of star followed by the row and the column.
 */
package com.mirorix.jigsawpuzzlesrc.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirorix.jigsawpuzzlesrc.SoundManager;
import com.mirorix.jigsawpuzzlesrc.model.GameData;

/**
 * Keeps the game data in the stored settings, and the music in step with its setting.
 */
public final class Settings {

	public static final String NAME = "settings";
	private static SharedPreferences.Editor editor;

	public static void load(Context context, GameData data) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
		// These fields fall back to the value already in data, so GameData's defaults survive a
		// fresh install; stars fall back to 0.
		data.musicOn = preferences.getBoolean("musicOn", data.musicOn);
		data.selectedMap = preferences.getInt("selectedMap", data.selectedMap);
		data.resumeState = preferences.getInt("resumeState", data.resumeState);
		data.mode = preferences.getInt("mode", data.mode);
		data.gold = preferences.getInt("gold", data.gold);
		data.progress = preferences.getInt("progress", data.progress);
		data.savedMap = preferences.getInt("savedMap", data.savedMap);
		data.savedState = preferences.getInt("savedState", data.savedState);
		for (int n = 0; n < 27; n++) {
			// n 7 gives row 2, column 1 and the key star21.
			data.stars[n / 3][n % 3] = preferences.getInt("star" + n / 3 + n % 3, 0);
		}
	}

	public static void save(GameData data) {
		editor.putBoolean("musicOn", data.musicOn).putInt("selectedMap", data.selectedMap)
				.putInt("resumeState", data.resumeState).putInt("mode", data.mode).putInt("gold", data.gold)
				.putInt("progress", data.progress).putInt("savedMap", data.savedMap)
				.putInt("savedState", data.savedState);
		for (int n = 0; n < 27; n++) {
			editor.putInt("star" + n / 3 + n % 3, data.stars[n / 3][n % 3]);
		}
	}

	public static void commit() {
		editor.commit();
	}

	public static void toggleMusic(GameData data) {
		data.musicOn = !data.musicOn;
	}

	public static void applyMusic(GameData data) {
		// Music starts or stops only when musicOn differs from lastMusicOn.
		if (data.musicOn != data.lastMusicOn) {
			if (data.musicOn) {
				SoundManager.getInstance().playMusic();
			} else {
				SoundManager.getInstance().stopMusic();
			}
		}
	}
}
