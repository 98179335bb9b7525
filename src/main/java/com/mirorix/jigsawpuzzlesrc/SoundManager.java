/*
 * Plays assets through a new MediaPlayer for each call. One-shot sounds release themselves when
 * they finish, while the single looping music player is kept so that stopMusic can release it.
 */
package com.mirorix.jigsawpuzzlesrc;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.engine.ui.screen.Screen;

import java.io.IOException;

/**
 * Plays the game's sounds and its looping background music from the assets.
 */
public class SoundManager {

	private static final SoundManager instance = new SoundManager();
	private MediaPlayer music;

	public static SoundManager getInstance() {
		return instance;
	}

	public void playSound(String name) {
		play(name, false);
	}

	public void playEffect(String name) {
		playSound(name);
	}

	public void playMusic() {
		// Calling again while music is kept does not start a second copy.
		if (music == null) {
			music = play("music.ogg", true);
		}
	}

	public void stopMusic() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	private MediaPlayer play(String name, boolean looping) {
		try (AssetFileDescriptor fd = Screen.context.getAssets().openFd(name)) {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.setLooping(looping);
			if (!looping) {
				// Only one-shot players release on completion; the looping one is released by
				// stopMusic.
				player.setOnCompletionListener(MediaPlayer::release);
			}
			player.prepare();
			player.start();
			return player;
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception carrying its name.
			throw new IllegalArgumentException(name, e);
		}
	}
}
