/*
 * Map selection screen that pages through puzzle images, shows a lock overlay and the earned stars
 * for the current page, and lets the player pick a difficulty, change page or set the image as
 * wallpaper. onLoad builds the widgets, jumps to ProgressHelper's current page and calls
 * updatePage, which redraws every page-dependent widget, so each change to pageIndex has to be
 * followed by updatePage. onTouch returns 10 after storing mode and selectedMap, -1 for the first
 * bottom button, or screenId 24 to stay. SetWallpaperListener and EarnGoldListener read game and
 * pageIndex from this screen directly.
 */
package com.mirorix.jigsawpuzzlesrc;

import com.engine.ui.screen.Screen;
import com.engine.ui.util.Dialogs;
import com.engine.ui.util.Layout;
import com.engine.ui.widget.Panel;
import com.engine.ui.widget.Widget;
import com.mirorix.jigsawpuzzlesrc.logic.ModeSetter;
import com.mirorix.jigsawpuzzlesrc.logic.ProgressHelper;
import com.mirorix.jigsawpuzzlesrc.model.GameData;
import com.mirorix.jigsawpuzzlesrc.platform.PlatformHelper;

import java.util.List;

public class PuzzleMapScreen extends Screen{

	private String mapPrefix = "ui/map/";

	int tickCount = 0;
	int pageIndex = 0;
	private final int pageSize;

	/**
	 * Upper bound for the next arrow, so arrow paging stays within pages 0 to 8.
	 */
	private final int maxPageIndex;

	PuzzleGame game;
	private Panel panel;

	public PuzzleMapScreen(PuzzleGame game) {
		pageSize = 5;
		maxPageIndex = 8;
		screenId = 24;
		this.game = game;
		panel = new Panel(320, 480);
	}

	@Override
	public void draw(org.loon.framework.android.game.b.b.d.i graphics) {
		if (isVisible()) {
			panel.paint(graphics);
		}
	}

	/** True while the stored progress is earlier than the given stage and step. */
	public boolean isBefore(int stage, int step) {
		// With stored stage 3 and step 2, isBefore(3, 5) is true and isBefore(3, 2) is false,
		// because steps compare with >=; any later stored stage gives false whatever the step.
		boolean before = true;
		int currentStage = ProgressHelper.getStage(game.getData());
		if (currentStage >= stage) {
			if (currentStage > stage) {
				before = false;
			} else if (ProgressHelper.getStep(game.getData()) >= step) {
				before = false;
			}
		}
		return before;
	}

	@Override
	public void onLoad() {
		panel.clear();
		// Page 0 is used while the widgets are built, then replaced by the stored page at the end
		// of onLoad.
		pageIndex = 0;
		float width = panel.getWidth();
		float height = panel.getHeight();
		GameData data = game.getData();
		Widget background = new Widget(0.0F, 0.0F, width, height, "ui/menu/bg");
		panel.add(background);
		Widget goldIcon = new Widget(200.0F, 12.0F, 30.0F, 28.0F, mapPrefix + "gold");
		goldIcon.setTextFrame(0, 1, true);
		panel.add(goldIcon);
		// Placed right of the icon at y = 12 + 28 * 0.25 = 19, sized 15.4 by 18.2 from the icon's
		// 28-pixel height.
		Widget goldText = new Widget(goldIcon.getRight(), goldIcon.y + goldIcon.height * 0.25F,
				goldIcon.height * 0.55F, goldIcon.height * 0.65F, "ui/allnum", 311);
		goldText.setText(String.valueOf(data.gold), 0.85F);
		goldText.setTag("money");
		panel.add(goldText);
		Widget frame = new Widget(30.0F, 80.0F, 260.0F, 285.0F, "ui/puzzle/top");
		panel.add(frame);
		Widget title = new Widget(Layout.center(width, 120.0F), 42.0F, 120.0F, 40.0F,
				mapPrefix + "btn", mapPrefix + "maptxt");
		title.setTag("button2");
		title.setTextFrame(pageIndex, 10, false);
		title.setPressEffect(false);
		panel.add(title);
		Widget previewBackground = new Widget(Layout.center(width, 210.0F) + 5.0F, 150.0F, 210.0F, 175.0F,
				"ui/puzzle/puzzle_bg");
		panel.add(previewBackground);
		Widget preview = new Widget(Layout.center(width, 210.0F), 145.0F, 210.0F, 175.0F,
				"ui/puzzle/m" + pageIndex, mapPrefix + "lock", 0);
		// updatePage finds this widget by the "lock" tag to swap its image and lock overlay.
		preview.setTag("lock");
		preview.setStateFrames(0, 1);
		panel.add(preview);
		Widget previousButton = new Widget(0.0F, 185.0F, 80.0F, 100.0F, "ui/puzzle/mbtn", null);
		previousButton.setTag("map");
		previousButton.setIndex(0);
		previousButton.setPressEffect(false);
		panel.add(previousButton);
		Widget nextButton = new Widget(width - 80.0F, 185.0F, 80.0F, 100.0F, "ui/puzzle/mbtn1", null);
		nextButton.setTag("map");
		nextButton.setIndex(1);
		nextButton.setPressEffect(false);
		panel.add(nextButton);
		// gap = (320 - 240) / 4 = 20, so the three 80-wide buttons sit at x = 20, 120 and 220 with
		// equal 20-pixel gaps.
		float gap = (width - 240) / 4.0F;
		for (int i = 0; i < 3; i++) {
			Widget button = new Widget(gap + (80 + gap) * i, 360.0F, 80, 40,
					mapPrefix + "btn", mapPrefix + "btntxt");
			button.setTag("button1");
			button.setIndex(i);
			button.setPressEffect(false);
			button.setTextFrame(i, 5, false);
			panel.add(button);
			// Stars sit at x = 165, 190 and 215; each index selects a column of the page's stars
			// row.
			Widget star = new Widget(25 * i + 165, 85.0F, 25, 25, "sprite/other/starno",
					"sprite/other/star" + i, 0);
			star.setStateFrames(0, 1);
			star.setIndex(i);
			star.setTag("star");
			panel.add(star);
		}
		// offset = (320 - 160 - 60) / 2 = 50, putting the two buttons at x = 70 and 170, centred
		// on the 320-wide panel.
		float offset = (width - 160 - 3.0F * gap) / 2.0F;
		for (int i = 0; i < 2; i++) {
			Widget button = new Widget((80 + gap) * i + (offset + gap), 405.0F, 80, 40,
					mapPrefix + "btn", mapPrefix + "btntxt");
			button.setTag("button3");
			button.setIndex(i);
			button.setPressEffect(false);
			// Text frames 3 and 4 follow the three difficulty labels.
			button.setTextFrame(i + 3, 5, false);
			panel.add(button);
		}
		pageIndex = ProgressHelper.getCurrentPage(data);
		updatePage();
	}

	public void reset() {}

	public int levelsPerPage() {
		// Used by levelNumber: page 2, slot 0 gives 2 * 40 + 0 + 1 = 81.
		return 40;
	}

	public boolean isLevelLocked(int level) {
		// With progress 5, levels 1 to 5 are open and 6 onward are locked.
		return level > game.getData().progress;
	}

	public boolean isSlotLocked(int slot) {
		return isLevelLocked(levelNumber(slot));
	}

	public int levelNumber(int slot) {
		return pageIndex * levelsPerPage() + slot + 1;
	}

	/** Whether the currently shown page is still locked. */
	public boolean isPageLocked() {
		// Compares progress against the page index: progress 2 unlocks pages 0 and 1 and locks
		// page 2 onward.
		return game.getData().progress <= pageIndex;
	}

	public void updatePage() {
		// A locked page gets the lock overlay and its difficulty buttons disabled, so they cannot
		// start a puzzle.
		if (!isPageLocked()) {
			panel.setOverlayByTag("lock", null);
			panel.setDisabledByTag("button1", false);
		} else {
			panel.setOverlayByTag("lock", mapPrefix + "lock");
			panel.setDisabledByTag("button1", true);
		}
		panel.setImageByTag("lock", "ui/puzzle/m" + pageIndex);
		panel.setFrameByTag("button2", pageIndex);
		// Needs a stars row for pageIndex with at least three entries; any nonzero entry shows the
		// filled star.
		int[] pageStars = game.getData().stars[pageIndex];
		List<Widget> stars = panel.findByTag("star");
		for (int i = 0; stars != null && i < stars.size(); i++) {
			Widget star = stars.get(i);
			if (pageStars[star.index] == 0) {
				star.setOverlay(null);
			} else {
				star.setOverlay("sprite/other/star" + star.index);
			}
		}
	}

	@Override
	public void onLeave() {
		panel.close();
	}

	@Override
	public int onTouch(int x, int y) {
		// Returned as -1 for the first bottom button and the "return" tag; every other touch
		// returns early or ends with screenId.
		int result = -1;
		Widget widget = panel.findAt(x, y);
		GameData data = game.getData();
		if (widget == null) {
			result = screenId;
		} else {
			String tag = widget.getTag();
			int index = widget.index;
			if (!tag.equals("button")) {
				if (tag.equals("button3")) {
					SoundManager.getInstance().playSound("start.ogg");
					if (index == 0) {
						return result;
					}
					if (index == 1) {
						if (PlatformHelper.isWallpaperDisabled()) {
							Dialogs.showMessage("\u786e\u8ba4",
									"\u8be5\u5e02\u573a\u58c1\u7eb8\u529f\u80fd\u5df2\u5173\u95ed\uff01");
							return screenId;
						}
						String message = "\u662f\u5426\u5c06\u8be5\u62fc\u56fe\u8bbe\u4e3a\u58c1\u7eb8?";
						// No gold is spent here; the locked flag reaches WallpaperTask through
						// SetWallpaperListener, and below 100 gold the player is offered a way to
						// earn more instead.
						if (isPageLocked()) {
							if (data.gold < 100) {
								Dialogs.showConfirm("\u786e\u8ba4",
										"\u672a\u89e3\u9501\u62fc\u56fe\u8bbe\u7f6e\u58c1\u7eb8\u9700\u8981\u6d88\u8017100\u91d1\u5e01,\u662f\u5426\u505a\u4efb\u52a1\u83b7\u5f97\u91d1\u5e01\uff1f",
										new EarnGoldListener(this));
								return screenId;
							}
							message = "\u672a\u89e3\u9501\u62fc\u56fe\u8bbe\u7f6e\u58c1\u7eb8\u9700\u8981\u6d88\u8017100\u91d1\u5e01,\u662f\u5426\u8bbe\u7f6e\u4e3a\u58c1\u7eb8\uff1f";
						}
						Dialogs.showConfirm("\u786e\u8ba4", message, new SetWallpaperListener(this));
						return screenId;
					}
				} else {
					if (tag.equals("button1")) {
						SoundManager.getInstance().playSound("start.ogg");
						if (index == 0) {
							ModeSetter.setModeEasy(data);
						} else if (index == 1) {
							ModeSetter.setModeNormal(data);
						} else {
							ModeSetter.setModeHard(data);
						}
						// selectedMap is one-based, so page 0 selects map 1.
						data.selectedMap = pageIndex + 1;
						return 10;
					}
					if (tag.equals("map")) {
						SoundManager.getInstance().playSound("start.ogg");
						if (index == 0) {
							// At either end the index stays put, but updatePage still runs.
							if (pageIndex > 0) {
								pageIndex--;
							}
						} else if (pageIndex < maxPageIndex) {
							pageIndex++;
						}
						updatePage();
					} else {
						if (tag.equals("return")) {
							SoundManager.getInstance().playEffect("start.ogg");
							return result;
						}
						if (tag.equals("item")) {
							SoundManager.getInstance().playEffect("start.ogg");
						}
					}
				}
			}
			result = screenId;
		}
		return result;
	}

	public void updateGold() {
		GameData data = game.getData();
		panel.setTextByTag("money", String.valueOf(data.gold));
	}

	@Override
	public void update(long time) {
		panel.tick(time);
		// The gold text is refreshed every tick, so gold changed by offers or the wallpaper task
		// shows without reloading the screen.
		updateGold();
		tickCount++;
	}

	@Override
	public void release() {
		panel.clear();
	}
}
