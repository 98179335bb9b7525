/*
 * Test helpers shared with GameTest through static imports. start writes the prefs into the
 * settings file before the Activity is built, so Settings.load reads them in onCreate; tap sends a
 * down and an up so the game's lift handler fires; frame renders the view offscreen at 320 by 480.
 */
package com.mirorix.jigsawpuzzlesrc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.mirorix.jigsawpuzzlesrc.logic.Settings;
import com.mirorix.jigsawpuzzlesrc.model.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start command, the host's part: stores -Dprefs ("key=value;..."), starts the game and plays
 * -Dtaps ("x,y" a touch, "ok", "restart"), printing a line and saving target/play/N.png after the
 * start and each step. robolectric.properties makes the view 320x480, as the game's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	static ActivityController<PuzzleGame> start(String prefs) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(Settings.NAME, 0).edit();
		// "gold=5;musicOn=false" stores int gold 5 and boolean musicOn false; an empty string
		// splits into one empty pair, whose single part is skipped.
		for (String pair : prefs.split(";")) {
			String[] kv = pair.split("=");
			if (kv[0].equals("musicOn")) {
				editor.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
			} else if (kv.length == 2) {
				editor.putInt(kv[0], Integer.parseInt(kv[1]));
			}
		}
		editor.commit();
		// Gives every media source default info, so the shadowed MediaPlayer can prepare any
		// asset.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup runs create, start and resume, so the current screen has already entered.
		return Robolectric.buildActivity(PuzzleGame.class).setup();
	}

	static void tap(PuzzleGame game, float x, float y) {
		// Down then up at the same point, since the game acts only on the up.
		game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static Bitmap frame(PuzzleGame game) {
		Bitmap shown = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		// Drawing the view also runs one update of the current screen before painting into the
		// fresh bitmap.
		game.view.draw(new Canvas(shown));
		return shown;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's positive button and lets posted work and the game's threads run. */
	static void ok() throws InterruptedException {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Ten 30 ms pauses give the wallpaper thread time to finish, and each idle runs what it
		// posted to the main looper, such as its toast.
		for (int n = 0; n < 10; n++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<PuzzleGame> controller = start(System.getProperty("prefs", ""));
		// A leading start step records the state before any input as step 0 and 0.png.
		String[] steps = ("start;" + System.getProperty("taps", "")).split(";");
		new java.io.File("target/play").mkdirs();
		for (int n = 0; n < steps.length; n++) {
			String[] xy = steps[n].split(",");
			if (steps[n].equals("ok")) {
				ok();
			} else if (steps[n].equals("restart")) {
				controller.pause().stop().destroy();
				// Restart stores nothing new, so the new Activity reads what the old one saved.
				controller = start("");
			} else if (xy.length == 2) {
				tap(controller.get(), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			PuzzleGame game = controller.get();
			GameData data = game.getData();
			System.out.printf("%d %s: %s, dialog %s, toast %s, finishing %b, gold %d, progress %d, musicOn %b, "
					+ "selectedMap %d, resumeState %d, mode %d%n", n, steps[n], game.current.getClass().getSimpleName(),
					dialog() != null && dialog().isShowing() ? shadowOf(dialog()).getTitle() + " / " + shadowOf(dialog()).getMessage() : null,
					ShadowToast.getTextOfLatestToast(), game.isFinishing(), data.gold, data.progress, data.musicOn,
					data.selectedMap, data.resumeState, data.mode);
			try (FileOutputStream out = new FileOutputStream("target/play/" + n + ".png")) {
				frame(game).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
