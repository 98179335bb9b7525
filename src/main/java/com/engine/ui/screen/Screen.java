package com.engine.ui.screen;

import android.content.Context;

/**
 * A screen of the game: the game shows one at a time and passes it frames and touches.
 */
public abstract class Screen {

	/** The Activity the screens run in. */
	public static Context context;
	/**
	 * Ids are map keys, so only the last registered screen that sets this starts as current.
	 */
	public boolean isMainScreen;
	public int screenId;
	private boolean visible;

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Visible is set before onLoad runs, so onLoad already sees isVisible() true.
	 */
	public void enter() {
		visible = true;
		onLoad();
	}

	public void leave() {
		visible = false;
		onLeave();
	}

	public abstract void draw(org.loon.framework.android.game.b.b.d.i graphics);

	public abstract void onLoad();

	public abstract void onLeave();

	/**
	 * Returns the screenId to show next; an id that matches no screen is only logged.
	 */
	public abstract int onTouch(int x, int y);

	public abstract void update(long time);

	public abstract void release();
}
