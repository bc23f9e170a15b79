/*
 * Stand-in for the Sketch image library's ImageFrom, written from the decode package's callers:
 * where the data of an image came from.
 */
package me.evdanor.sketch.request;

/**
 * Origin of image data, as a DataSource reports it.
 */
public enum ImageFrom {
    /** A file on the device. */
    LOCAL,
    /** A file in the disk cache. */
    DISK_CACHE
}
