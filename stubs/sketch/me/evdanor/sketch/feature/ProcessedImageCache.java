/*
 * Stand-in for the Sketch image library's ProcessedImageCache, written from the decode package's
 * callers: keeps processed images on disk so they need not be processed again.
 */
package me.evdanor.sketch.feature;

import android.graphics.Bitmap;

import me.evdanor.sketch.request.DisplayOptions;
import me.evdanor.sketch.request.LoadRequest;

/**
 * A disk cache of processed images.
 */
public interface ProcessedImageCache {

    /** Whether images shown with the options are worth caching. */
    boolean canUse(DisplayOptions options);

    void saveProcessedImageToDiskCache(LoadRequest request, Bitmap bitmap);
}
