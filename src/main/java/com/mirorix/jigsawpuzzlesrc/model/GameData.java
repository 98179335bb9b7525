package com.mirorix.jigsawpuzzlesrc.model;

/**
 * The player's data. Maps are one-based, 0 for none; pages below progress are open; lastMusicOn
 * is musicOn before its latest change.
 */
public class GameData {

	public boolean musicOn = true;
	public boolean lastMusicOn;
	public int selectedMap;
	public int resumeState;
	public int mode;
	public int gold;
	public int progress = 1;
	/**
	 * Nine pages of three stars, matching the 27 keys that Settings reads and writes.
	 */
	public int[][] stars = new int[9][3];
	public int savedMap;
	public int savedState;
}
