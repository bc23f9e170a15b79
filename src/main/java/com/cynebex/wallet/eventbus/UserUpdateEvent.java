/*
 * Carries one final int type value supplied when the object is built.
 */
package com.cynebex.wallet.eventbus;

public class UserUpdateEvent {

    public final int type;

    public UserUpdateEvent(int type){
        this.type = type;
    }
}
