/*
 * Stand-in for the Sketch image library's DiskCache, written from the decode package's callers:
 * only its Entry type is used.
 */
package me.evdanor.sketch.cache;

import java.io.File;

/**
 * A cache of image files on disk.
 */
public interface DiskCache {

    /**
     * One cached file.
     */
    interface Entry {

        File getFile();
    }
}
