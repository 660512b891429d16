package com.wellaren.util;

import android.graphics.Color;

public final class ColorUtils {

	/**
	 * White on a dark colour, black on a light one, by the colour's luminance.
	 */
	public static int getContrastColor(int color) {
		int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
		return luminance < 128 ? Color.WHITE : Color.BLACK;
	}
}
