package com.lanrivan.core.eventbus;

/**
 * Carries the unread count for the bottom bar tab at position; a count above zero shows its tip
 * dot.
 */
public class BottomTipsEvent {

    public final int position;
    public final int count;

    public BottomTipsEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
