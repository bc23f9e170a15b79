package com.lanrivan.core.interfaces;

/**
 * The waiting dialog shown while the screen loads.
 */
public interface IProgress {

    void show();

    void dismiss();
}
