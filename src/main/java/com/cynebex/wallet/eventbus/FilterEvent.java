/*
 * Immutable holder of a single int type, set only by its constructor.
 */
package com.cynebex.wallet.eventbus;

public class FilterEvent {

    public final int type;

    public FilterEvent(int type){
        this.type = type;
    }

}
