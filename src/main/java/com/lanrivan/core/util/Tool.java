package com.lanrivan.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrivan.core.activity.picker.PickerActivity;
import com.lanrivan.core.base.BaseConstant;

public class Tool implements BaseConstant {
	
	public static void showTakePhoto(Context context, int requestCode) {
		// The two choice labels are passed under the key xx_key_intent.
		Intent i = new Intent(context, PickerActivity.class);
		i.putExtra("xx_key_intent", new String[]{"拍照", "从手机相册选择"});
		((Activity)context).startActivityForResult(i, requestCode);
	}

}
