/*
 * Starts the game: sets the shared Screen context, reads the channel settings and the stored data,
 * starts the music if it is on, and registers the menu and map screens by id with the main one as
 * current. A custom view redraws without end, updating and drawing the current screen on a canvas
 * scaled from a 320 by 480 space. Each finger lift is mapped back into that space, and the id the
 * screen returns picks the next screen. Pause and resume leave and enter the current screen.
 */
package com.mirorix.jigsawpuzzlesrc;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.engine.ui.screen.Screen;
import com.mirorix.jigsawpuzzlesrc.logic.Settings;
import com.mirorix.jigsawpuzzlesrc.model.GameData;
import com.mirorix.jigsawpuzzlesrc.platform.ChannelConfig;

import org.loon.framework.android.game.b.b.d.i;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher Activity: holds the game data and the screens, and runs the current screen in its
 * view, drawn from a 320x480 game space.
 */
public class PuzzleGame extends Activity {

	private final GameData data = new GameData();
	private final Map<Integer, Screen> screens = new HashMap<>();
	Screen current;
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the screens and the music are created, since both reach assets through it.
		Screen.context = this;
		ChannelConfig.load(getResources());
		Settings.load(this, data);
		Settings.applyMusic(data);
		for (Screen screen : new Screen[] {new MenuScreen(this), new PuzzleMapScreen(this)}) {
			screens.put(screen.screenId, screen);
			if (screen.isMainScreen) {
				current = screen;
			}
		}
		view = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				current.update(SystemClock.uptimeMillis());
				canvas.scale(getWidth() / 320F, getHeight() / 480F);
				current.draw(new i(canvas));
				// Requesting another draw at the end of each frame keeps update and draw running
				// continuously.
				invalidate();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// On a 640 by 960 view, a lift at 320,460 maps to 160,230.
					show(current.onTouch((int) (event.getX() * 320 / getWidth()), (int) (event.getY() * 480 / getHeight())));
				}
				return true;
			}
		};
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		current.enter();
	}

	@Override
	protected void onPause() {
		current.leave();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		screens.values().forEach(Screen::release);
		SoundManager.getInstance().stopMusic();
		super.onDestroy();
	}

	public GameData getData() {
		return data;
	}

	public void exit() {
		finish();
	}

	public void showMessage(String text) {
		runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
	}

	private void show(int id) {
		Screen next = screens.get(id);
		// An id with no registered screen is only logged, and the current screen stays.
		if (next == null) {
			Log.i("PuzzleGame", "no screen " + id);
		} else if (next != current) {
			current.leave();
			current = next;
			current.enter();
		}
	}
}
