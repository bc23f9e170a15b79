package com.lanrivan.core.eventbus;

/**
 * Asks the main screen to switch its bottom bar to the tab at position.
 */
public class BottomChangeEvent {

    public final int position;

    public BottomChangeEvent(int position) {
        this.position = position;
    }
}
