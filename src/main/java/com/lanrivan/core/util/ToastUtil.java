/*
 * Shows short toasts from text or a string resource; the overloads without a context use
 * BaseApp.context instead.
 */
package com.lanrivan.core.util;

import android.content.Context;
import android.widget.Toast;

import com.lanrivan.core.base.BaseApp;

public class ToastUtil {
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	public static void show(String text) {
		show(BaseApp.context, text);
	}
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
	public static void show(int resId) {
		show(BaseApp.context, resId);
	}
}
