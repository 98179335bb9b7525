/*
 * Confirm handler for the wallpaper dialog: it shows a message through the game, loads the image
 * for the screen's current page, and starts a WallpaperTask with it and the page's locked flag.
 */
package com.mirorix.jigsawpuzzlesrc;

import android.content.DialogInterface;

import com.engine.ui.util.Images;
import com.mirorix.jigsawpuzzlesrc.task.WallpaperTask;

import org.loon.framework.android.game.b.b.d.o;

class SetWallpaperListener implements DialogInterface.OnClickListener {

	final PuzzleMapScreen screen;

	SetWallpaperListener(PuzzleMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.game.showMessage("\u6b63\u5728\u4e3a\u60a8\u8bbe\u7f6e\u5f53\u524d\u58c1\u7eb8\uff0c\u8bbe\u7f6e\u6210\u529f\u80fd\u4f1a\u5c06\u4f1a\u901a\u77e5\u60a8\uff01");
		// Same path pattern that updatePage uses for the preview, read from pageIndex at click
		// time.
		o image = Images.load("ui/puzzle/m" + screen.pageIndex);
		new WallpaperTask(screen.game, image, screen.isPageLocked()).start();
	}
}
