/*
 * Runs on its own thread. It sets the image's bitmap as the device wallpaper, then, for a locked
 * page, takes 100 gold and stores the data, and reports the outcome through a toast posted to the
 * UI thread.
 */
package com.mirorix.jigsawpuzzlesrc.task;

import android.app.WallpaperManager;

import com.mirorix.jigsawpuzzlesrc.PuzzleGame;
import com.mirorix.jigsawpuzzlesrc.logic.Settings;
import com.mirorix.jigsawpuzzlesrc.model.GameData;

import org.loon.framework.android.game.b.b.d.o;

import java.io.IOException;

/**
 * Sets an image as the wallpaper, charging 100 gold for a locked page, and tells the player.
 */
public class WallpaperTask extends Thread {

	private final PuzzleGame game;
	private final o image;
	private final boolean locked;

	public WallpaperTask(PuzzleGame game, o image, boolean locked) {
		this.game = game;
		this.image = image;
		this.locked = locked;
	}

	@Override
	public void run() {
		try {
			WallpaperManager.getInstance(game).setBitmap(image.getBitmap());
		} catch (IOException e) {
			// On failure no gold is taken and nothing is saved.
			game.showMessage("\u58c1\u7eb8\u8bbe\u7f6e\u5931\u8d25\uff01");
			return;
		}
		if (locked) {
			GameData data = game.getData();
			data.gold -= 100;
			// save only stages the data; commit writes it.
			Settings.save(data);
			Settings.commit();
		}
		game.showMessage("\u58c1\u7eb8\u8bbe\u7f6e\u6210\u529f\uff01");
	}
}
