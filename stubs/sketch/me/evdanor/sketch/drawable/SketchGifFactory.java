/*
 * Stand-in for the Sketch image library's SketchGifFactory, written from the decode package's
 * callers: makes GIF drawables from files.
 */
package me.evdanor.sketch.drawable;

import android.graphics.Movie;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.evdanor.sketch.cache.BitmapPool;

/**
 * Builds the drawable that plays a GIF file.
 */
public class SketchGifFactory {

    /**
     * Reads the whole file; throws IOException when it cannot be read or is not a GIF. The image
     * attributes and bitmap pool are not needed to play it.
     */
    public static SketchGifDrawable createGifDrawable(String logName, String uri, ImageAttrs imageAttrs,
                                                      BitmapPool bitmapPool, File file) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            Movie movie = Movie.decodeStream(in);
            if (movie == null) {
                throw new IOException(logName + ": not a GIF: " + uri);
            }
            return new SketchGifDrawable(movie);
        } finally {
            in.close();
        }
    }
}
