/*
 * Stand-in for the Sketch image library's BitmapPool, written from the decode package's callers,
 * which only pass it along; nothing in the project calls a member of it.
 */
package me.evdanor.sketch.cache;

/**
 * A pool of bitmaps that decoders may reuse.
 */
public interface BitmapPool {
}
