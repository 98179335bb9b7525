package com.mirorix.jigsawpuzzlesrc.model;

/**
 * An interrupted game kept in the data: its map and its state.
 */
public class SaveRecord {

	private final int map;
	private final int state;

	private SaveRecord(int map, int state) {
		this.map = map;
		this.state = state;
	}

	public static SaveRecord load(GameData data) {
		// No saved map (0) gives null, so callers must check before use.
		return data.savedMap == 0 ? null : new SaveRecord(data.savedMap, data.savedState);
	}

	public int getMap() {
		return map;
	}

	public int getState() {
		return state;
	}
}
