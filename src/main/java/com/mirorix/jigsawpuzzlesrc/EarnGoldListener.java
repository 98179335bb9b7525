/*
 * Dialog click handler that opens the platform offers page through PlatformHelper, whichever
 * button was pressed; PuzzleMapScreen attaches it when gold is short.
 */
package com.mirorix.jigsawpuzzlesrc;

import android.content.DialogInterface;

import com.mirorix.jigsawpuzzlesrc.platform.PlatformHelper;

class EarnGoldListener implements DialogInterface.OnClickListener {

	final PuzzleMapScreen screen;

	EarnGoldListener(PuzzleMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PlatformHelper.showOffers();
	}
}
