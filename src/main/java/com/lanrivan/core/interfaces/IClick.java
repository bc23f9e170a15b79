package com.lanrivan.core.interfaces;

import android.view.View;

/**
 * Click callback for a list row, a menu entry or a dialog button: the clicked view (may be null
 * when the click is raised from code), the data behind it and its position.
 */
public interface IClick<T> {

    void onClick(View view, T data, int position);
}
