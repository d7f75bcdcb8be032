/*
 * Writes info-level Android log messages under one fixed tag.
 */
package com.pp.sdk;

import android.util.Log;

public class PPLogUtil {
	private static final String TAG = "PPSdk";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
