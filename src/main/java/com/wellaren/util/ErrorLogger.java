/*
 * Logs an exception with its stack trace at error level under the tag ErrorLogger.
 */
package com.wellaren.util;

import android.util.Log;

public final class ErrorLogger {

	public static void log(Exception e) {
		Log.e("ErrorLogger", String.valueOf(e), e);
	}
}
