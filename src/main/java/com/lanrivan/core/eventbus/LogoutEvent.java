package com.lanrivan.core.eventbus;

/**
 * Posted when the user logs out, so open screens can close; logout tells whether it happened.
 */
public class LogoutEvent {

    public final boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }
}
