package com.lanrivan.core.interfaces;

import android.view.View;

/**
 * Long-press counterpart of IClick: the pressed view, the data behind it and its position.
 */
public interface IClickLong<T> {

    void onClickLong(View view, T data, int position);
}
