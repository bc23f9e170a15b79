/*
 * Shared constants that BaseActivity mixes in: result codes mirroring Activity, request codes for
 * startActivityForResult, and string keys for intent extras passed between screens.
 */
package com.lanrivan.core.base;

import android.app.Activity;

/**
 * 基础常量类
 *
 */
public interface BaseConstant {

    //其他系列:
    String ERROR_ID = "00000000-0000-0000-0000-000000000000";

    //返回结果系列：
    int RESULTOK = Activity.RESULT_OK;
    /**
     * These equal the Activity constants, so BaseActivity.onActivityResult can switch on them
     * directly.
     */
    int RESULTCANCELED = Activity.RESULT_CANCELED;
    int RESULTFIRST_USER = Activity.RESULT_FIRST_USER;

    //--请求Code系列:
    int REQUEST_10 = 10;
    int REQUEST_11 = 11;
    int REQUEST_12 = 12;
    int REQUEST_13 = 13;
    int REQUEST_14 = 14;
    int REQUEST_15 = 15;
    int REQUEST_16 = 16;
    int REQUEST_17 = 17;
    int REQUEST_18 = 18;
    int REQUEST_19 = 19;
    /**
     * The image request codes 2 to 4 lie outside the 10 to 19 range, so their results are told
     * apart from the numbered requests.
     */
    int REQUEST_IMAGE_CAMERA = 2;
    int REQUEST_IMAGE_GALLERY = 3;
    int REQUEST_IMAGE_CROP = 4;

    //--数据源Key
    String KEY_INTENT = "xx_key_intent";
    /**
     * KEY_DOOR is read by BaseActivity.initData, which uses 0 when it is absent.
     */
    String KEY_DOOR = "xx_key_door";
    String KEY_DOORS = "xx_key_doors";
    /**
     * KEY_TITLE sets the toolbar title in initToolbar and also carries PickerActivity's chosen
     * text back to the caller.
     */
    String KEY_TITLE = "xx_key_title";
    String KEY_TITLES = "xx_key_titles";
    /**
     * KEY_URL is loaded automatically by initWeb when it is non-empty.
     */
    String KEY_URL = "xx_key_url";
    String KEY_URLS = "xx_key_urls";
    String KEY_ID = "xx_key_id";
    String KEY_IDS = "xx_key_ids";
    String KEY_NAME = "xx_key_name";
    String KEY_NAMES = "xx_key_names";
    String KEY_ICON = "xx_key_icon";
    String KEY_ICONS = "xx_key_icons";
    String KEY_VALUE = "xx_key_value";
    String KEY_VALUES = "xx_key_values";
    String KEY_COLOR = "xx_key_color";
    String KEY_COLORS = "xx_key_colors";
    /**
     * KEY_POSITION holds the index of the entry PickerActivity returns.
     */
    String KEY_POSITION = "xx_key_position";
    String KEY_CONTENT = "xx_key_content";
    String KEY_CONTENTS = "xx_key_contents";
    String KEY_INDEX = "xx_key_index";
    String KEY_TOAST = "xx_key_toast";

}
