/*
 * Starts the real Activity under Robolectric with the given stored settings, taps through its view
 * in 320 by 480 game coordinates, and checks the data, the current screen, logs, dialogs, media
 * players and drawn pixels. Taps that lead to screen ids 10 and 26, which are not registered, are
 * checked through the logged no-screen line.
 */
package com.mirorix.jigsawpuzzlesrc;

import static com.mirorix.jigsawpuzzlesrc.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.mirorix.jigsawpuzzlesrc.logic.Settings;
import com.mirorix.jigsawpuzzlesrc.model.GameData;
import com.mirorix.jigsawpuzzlesrc.platform.ChannelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the menu and the map do, played through the game's view.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Collects each MediaPlayer shadow the game creates, in order, so index 0 is the first player
	 * started in the test.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	ActivityController<PuzzleGame> run(String prefs) {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return start(prefs);
	}

	PuzzleGame tapped(String prefs, int x, int y) {
		PuzzleGame game = run(prefs).get();
		tap(game, x, y);
		return game;
	}

	/**
	 * Matches whole log messages, such as the no-screen line from PuzzleGame.show or the offer
	 * wall's opened line.
	 */
	static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(text));
	}

	static int wallpaper(PuzzleGame game) {
		// Reads one pixel of the stored system wallpaper, compared against page colours seen in
		// drawn frames.
		return shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5);
	}

	@Test
	public void musicToggleShowsStoredSettingAndSavesOnLeaving() {
		// SoundManager is a static singleton, so music kept from an earlier test is stopped first;
		// otherwise playMusic would create no new player 0.
		SoundManager.getInstance().stopMusic();
		ActivityController<PuzzleGame> controller = run("");
		// Stored musicOn defaults to true and lastMusicOn to false, so applyMusic starts the music
		// in onCreate.
		assertTrue(players.get(0).isReallyPlaying());
		tap(controller.get(), 55, 35);
		// The toggle tap releases the music player, which leaves it in END.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		controller.pause().stop().destroy();
		// After destroy and a fresh start, the toggle's pixel shows the stored off state, so the
		// setting was saved on leaving.
		assertEquals(0xFF777777, frame(run("").get()).getPixel(37, 17));
	}

	@Test
	public void startButtonClicksAndOpensMapInEasyMode() {
		// The start button overwrites stored mode 2; with music off, player 0 can only come from
		// the tap.
		PuzzleGame game = tapped("mode=2;musicOn=false", 160, 230);
		assertTrue(players.get(0).isReallyPlaying());
		assertEquals(0, game.getData().mode);
		assertTrue(game.current instanceof PuzzleMapScreen);
	}

	@Test
	public void continueNeedsSavedRecord() {
		tapped("", 160, 290);
		// With no saved map, the continue button opens a dialog instead of leaving the menu.
		assertEquals("\u63d0\u793a", shadowOf(dialog()).getTitle());
		// The saved map and state are copied into the selection before screen 10 is requested.
		GameData data = tapped("savedMap=3;savedState=7", 160, 290).getData();
		assertEquals(3, data.selectedMap);
		assertEquals(7, data.resumeState);
		assertTrue(logged("no screen 10"));
	}

	@Test
	public void quickClearsSelection() {
		// The quick button sets mode 3 and clears the earlier selection.
		GameData data = tapped("selectedMap=2;resumeState=5", 160, 350).getData();
		assertEquals(0, data.selectedMap);
		assertEquals(0, data.resumeState);
		assertEquals(3, data.mode);
		assertTrue(logged("no screen 10"));
	}

	@Test
	public void itemsOpenOffersAskScreen26AndExit() {
		// The three bottom items, left to right, open the offers, request screen 26 and finish the
		// Activity.
		PuzzleGame game = tapped("", 83, 442);
		assertTrue(logged("opened: no offers"));
		tap(game, 159, 442);
		assertTrue(logged("no screen 26"));
		tap(game, 235, 442);
		assertTrue(game.isFinishing());
	}

	@Test
	public void mapShowsPageOfLastSelectedMap() {
		// selectedMap 2 opens page 1, and star11 marks row 1, column 1 of the star grid.
		PuzzleGame game = tapped("selectedMap=2;star11=1", 160, 230);
		Bitmap shown = frame(game);
		assertNotEquals(0xFFF6B26B, shown.getPixel(60, 150));
		assertEquals(0xFF444444, shown.getPixel(177, 97));
		assertEquals(0xFFFFD700, shown.getPixel(202, 97));
		game.getData().gold = 7;
		// Changing only gold must change the next frame, so the drawn gold follows the data.
		assertFalse(shown.sameAs(frame(game)));
	}

	@Test
	public void sideButtonsPageFrom0To8() {
		PuzzleGame game = tapped("", 160, 230);
		// A left tap on page 0 stays on page 0, and nine right taps stop at page 8, the last of
		// nine.
		tap(game, 40, 235);
		assertEquals(0xFFE06666, frame(game).getPixel(60, 150));
		for (int n = 0; n < 9; n++) {
			tap(game, 280, 235);
		}
		assertEquals(8, ((PuzzleMapScreen) game.current).pageIndex);
		assertNotEquals(0xFFE06666, frame(game).getPixel(60, 150));
	}

	@Test
	public void difficultyButtonsStartOpenPagesOnly() {
		// With progress 2, page 1 is open, so its button at 160,380 sets mode 1 and selectedMap 2.
		PuzzleGame game = tapped("progress=2", 160, 230);
		tap(game, 280, 235);
		tap(game, 160, 380);
		assertEquals(1, game.getData().mode);
		assertEquals(2, game.getData().selectedMap);
		assertTrue(logged("no screen 10"));
		tap(game, 280, 235);
		// Page 2 lies beyond progress 2, so its button changes nothing and mode stays 1.
		tap(game, 260, 380);
		assertEquals(1, game.getData().mode);
	}

	@Test
	public void wallpaperOffShowsMessage() throws Exception {
		PuzzleGame game = tapped("", 160, 230);
		// Reflection sets the private flag after start, because load has already read it from
		// resources.
		Field off = ChannelConfig.class.getDeclaredField("wallpaperOff");
		off.setAccessible(true);
		off.set(null, true);
		tap(game, 210, 425);
		assertEquals("\u8be5\u5e02\u573a\u58c1\u7eb8\u529f\u80fd\u5df2\u5173\u95ed\uff01", shadowOf(dialog()).getMessage());
	}

	@Test
	public void wallpaperIsFreeOnOpenPagesAndCosts100GoldOnLocked() throws Exception {
		// With gold 199, page 0 is free, page 1 costs 100 and leaves 99, and a second buy on page
		// 1 then opens the offers.
		PuzzleGame game = tapped("gold=199", 160, 230);
		tap(game, 210, 425);
		ok();
		assertEquals(0xFFE06666, wallpaper(game));
		tap(game, 280, 235);
		tap(game, 210, 425);
		ok();
		assertEquals(0xFFF6B26B, wallpaper(game));
		// Read from storage rather than from data, to show the task committed the charge.
		assertEquals(99, game.getSharedPreferences(Settings.NAME, 0).getInt("gold", 0));
		tap(game, 210, 425);
		ok();
		assertTrue(logged("opened: no offers"));
	}

	@Test
	public void backButtonShowsMenu() {
		PuzzleGame game = tapped("", 160, 230);
		tap(game, 110, 425);
		assertTrue(game.current instanceof MenuScreen);
	}

	@Test
	public void mapCallsFollowProgress() {
		// The screen is built directly on a started game to call its page methods; progress 2 with
		// star10 gives one star on page 1.
		PuzzleMapScreen map = new PuzzleMapScreen(start("progress=2;star10=1").get());
		assertFalse(map.isBefore(1, 3) || map.isBefore(2, 1));
		assertTrue(map.isBefore(2, 2) && map.isBefore(3, 0));
		assertTrue(map.isLevelLocked(3) && !map.isLevelLocked(2));
		map.pageIndex = 1;
		assertEquals(41, map.levelNumber(0));
		assertTrue(map.isSlotLocked(0));
	}
}
