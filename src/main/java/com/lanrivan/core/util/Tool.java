/*
 * Opens PickerActivity with two option labels, take a photo or choose from the album, under
 * KEY_INTENT and waits for its result; the context must be an Activity or the cast throws.
 */
package com.lanrivan.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrivan.core.activity.picker.PickerActivity;
import com.lanrivan.core.base.BaseConstant;

public class Tool implements BaseConstant {
	
	public static void showTakePhoto(Context context, int requestCode) {
		Intent i = new Intent(context, PickerActivity.class);
		i.putExtra(KEY_INTENT, new String[]{"拍照", "从手机相册选择"});
		((Activity)context).startActivityForResult(i, requestCode);
	}

}
