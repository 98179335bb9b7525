/*
 * Main menu screen: onLoad fills a 320x480 panel with tagged widgets, and onTouch looks up the
 * touched widget's tag and index to change the game mode, show a dialog, call the platform or
 * exit. onTouch returns the id of the screen to show next, or screenId (-1) when the touch leaves
 * the menu in place. The tag strings set in onLoad must match the branches in onTouch, since that
 * is the only link between them. onLeave stores the game data through Settings and pauses the
 * platform.
 */
package com.mirorix.jigsawpuzzlesrc;

import com.engine.ui.screen.Screen;
import com.engine.ui.util.Dialogs;
import com.engine.ui.util.Layout;
import com.engine.ui.widget.Panel;
import com.engine.ui.widget.Widget;
import com.mirorix.jigsawpuzzlesrc.logic.ModeSetter;
import com.mirorix.jigsawpuzzlesrc.logic.ProgressHelper;
import com.mirorix.jigsawpuzzlesrc.logic.Settings;
import com.mirorix.jigsawpuzzlesrc.model.GameData;
import com.mirorix.jigsawpuzzlesrc.model.SaveRecord;
import com.mirorix.jigsawpuzzlesrc.platform.ChannelConfig;
import com.mirorix.jigsawpuzzlesrc.platform.PlatformHelper;

public class MenuScreen extends Screen{

	private final String menuPrefix;
	private Panel panel;
	private PuzzleGame game;

	public MenuScreen(PuzzleGame game) {
		menuPrefix = "ui/menu/";
		isMainScreen = true;
		panel = new Panel(320, 480);
		screenId = -1;
		this.game = game;
	}

	@Override
	public void draw(org.loon.framework.android.game.b.b.d.i graphics) {
		if (isVisible()) {
			panel.paint(graphics);
		}
	}

	@Override
	public void onLoad() {
		panel.clear();
		int width = panel.getWidth();
		int height = panel.getHeight();
		Widget background = new Widget(0.0F, 0.0F, width, height, "ui/menu/menu");
		panel.add(background);
		float centerX = Layout.center(width, 140);
		for (int i = 0; i < 3; i++) {
			Widget button = new Widget(centerX, i * 60 + 210, 140, 45, "ui/map/btn", "ui/menu/menutxt");
			button.setTag("button");
			button.setPressEffect(false);
			button.setIndex(i);
			button.setTextFrame(i, 5, false);
			panel.add(button);
		}
		// Integer division runs before the float assignment: (320 - 60 - 135) / 4 = 31, where 135
		// is three 45-wide icons and 60 the two 30-pixel margins.
		float itemGap = (width - 60 - 135) / 4;
		// Starting at ChannelConfig.getMenuStart() can leave out the first slot; item 1 never gets
		// a button, because slot 1 already maps to item 2.
		for (int slot = ChannelConfig.getMenuStart(); slot < 3; slot++) {
			// the second slot shows item 2, the third item 3
			int item;
			if (slot >= 1) {
				item = slot + 1;
			} else {
				item = slot;
			}
			// With itemGap 31, slot 1 lands at x = 30 + (45 + 31) * 1 + 31 = 137.
			Widget button = new Widget(30 + (45 + itemGap) * slot + itemGap, 420.0F, 45, 45, "ui/menu/item" + item, null);
			button.setIndex(item);
			button.setTag("ope");
			button.setPressEffect(false);
			panel.add(button);
		}
		Widget music = new Widget(35.0F, 15.0F, 40.0F, 40.0F, null, "ui/puzzle/music");
		music.setTag("radio");
		music.setToggle(true);
		music.setChecked(this.game.getData().musicOn);
		panel.add(music);
	}

	@Override
	public void onLeave() {
		panel.close();
		// Game data is handed to Settings before commit is called.
		Settings.save(game.getData());
		Settings.commit();
		PlatformHelper.pause();
	}

	@Override
	public int onTouch(int x, int y) {
		// Starts at 10, the value returned for the resume and quick-play choices; every other path
		// returns early or overwrites it.
		int result = 10;
		Widget widget = panel.findAt(x, y);
		if (widget == null) {
			result = screenId;
		} else {
			GameData data = this.game.getData();
			String tag = widget.getTag();
			if (tag.equals("button")) {
				int index = widget.index;
				SoundManager.getInstance().playSound("start.ogg");
				// Easy mode returns 24, which is PuzzleMapScreen's screenId.
				if (index == 0) {
					ModeSetter.setModeEasy(data);
					return 24;
				}
				if (index == 1) {
					SaveRecord record = SaveRecord.load(data);
					// With no record, a message dialog is shown and the menu stays.
					if (record == null) {
						Dialogs.showMessage("\u63d0\u793a",
								"\u60a8\u8fd8\u6ca1\u6709\u4fdd\u5b58\u4e2d\u65ad\u8bb0\u5f55\uff01");
						return screenId;
					}
					// The saved map and state are copied into the shared GameData before returning
					// 10.
					data.selectedMap = record.getMap();
					data.resumeState = record.getState();
					return result;
				}
				if (index == 2) {
					ProgressHelper.resetSelection(data);
					ModeSetter.setModeQuick(data);
					return result;
				}
			} else if (tag.equals("ope")) {
				SoundManager.getInstance().playSound("start.ogg");
				int index = widget.index;
				// Index 1 has no branch and just keeps the menu; index 2 returns 26 as-is.
				if (index == 0) {
					PlatformHelper.showOffers();
				} else if (index != 1) {
					if (index == 2) {
						return 26;
					}
					if (index == 3) {
						this.game.exit();
					}
				}
			} else if (tag.equals("radio")) {
				// The previous music flag is kept before toggleMusic flips musicOn, and the toggle
				// widget is then synced to the new value.
				data.lastMusicOn = data.musicOn;
				Settings.toggleMusic(data);
				Settings.applyMusic(data);
				widget.setChecked(data.musicOn);
			}
			// Offers, exit, the music toggle and any unmatched tag all end here and keep this
			// screen.
			result = screenId;
		}
		return result;
	}

	@Override
	public void update(long time) {
		panel.tick(time);
	}

	@Override
	public void release() {
		panel.clear();
	}
}
