/*
 * Centering offset: a 100-wide box in 320 starts at 110.
 */
package com.engine.ui.util;

/**
 * Layout arithmetic.
 */
public final class Layout {

	public static float center(float total, float size) {
		return (total - size) / 2;
	}
}
