/*
 * Stand-in for the Sketch image library's Configuration, written from the decode package's
 * callers: the shared parts a load request runs with.
 */
package me.evdanor.sketch;

import me.evdanor.sketch.feature.ProcessedImageCache;

/**
 * Shared parts of image loading that a request reaches.
 */
public interface Configuration {

    ProcessedImageCache getProcessedImageCache();
}
