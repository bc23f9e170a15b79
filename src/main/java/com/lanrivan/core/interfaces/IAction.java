package com.lanrivan.core.interfaces;

import android.content.Intent;

/**
 * Going to the next screen and the hooks for the result it returns, one per result code.
 */
public interface IAction {

    void goNext(Class<?> cls, Intent intent);

    void goNextForResult(Class<?> cls, Intent intent, int requestCode);

    void onResultOk(int requestCode, Intent data);

    void onResultCanceled(int requestCode, Intent data);

    void onResultFirstUser(int requestCode, Intent data);
}
