/*
 * Shows alert dialogs built on the Activity held in Screen.context, which must be set before any
 * call; both kinds share one builder whose OK button runs the given listener.
 */
package com.engine.ui.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.engine.ui.screen.Screen;

/**
 * Shows the game's message and confirm dialogs.
 */
public final class Dialogs {

	public static void showMessage(String title, String message) {
		build(title, message, null).show();
	}

	public static void showConfirm(String title, String message, DialogInterface.OnClickListener listener) {
		// Cancel gets no listener, so tapping it only dismisses the dialog.
		build(title, message, listener).setNegativeButton(android.R.string.cancel, null).show();
	}

	private static AlertDialog.Builder build(String title, String message, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(Screen.context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, listener);
	}
}
