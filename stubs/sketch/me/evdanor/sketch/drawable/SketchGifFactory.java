/*
 * Stand-in for the Sketch image library's SketchGifFactory, written from the decode package's
 * callers: makes GIF drawables from files.
 */
package me.evdanor.sketch.drawable;

import java.io.File;
import java.io.IOException;

import me.evdanor.sketch.cache.BitmapPool;

/**
 * Would build the drawable that plays a GIF file; the stand-in plays no GIFs.
 */
public class SketchGifFactory {

    /**
     * Always throws IOException, as for a file that cannot be read as a GIF: the stand-in plays no
     * GIFs (nothing in the project asks for one).
     */
    public static SketchGifDrawable createGifDrawable(String logName, String uri, ImageAttrs imageAttrs,
                                                      BitmapPool bitmapPool, File file) throws IOException {
        throw new IOException(logName + ": GIFs are not played by the stand-in: " + uri);
    }
}
