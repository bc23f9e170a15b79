/*
 * Image source for decoding: opens an input stream, builds a GIF drawable from the same data, and
 * reports the origin of the image.
 */
package me.evdanor.sketch.decode;

import java.io.IOException;
import java.io.InputStream;

import me.evdanor.sketch.cache.BitmapPool;
import me.evdanor.sketch.drawable.ImageAttrs;
import me.evdanor.sketch.drawable.SketchGifDrawable;
import me.evdanor.sketch.request.ImageFrom;

public interface DataSource {
    InputStream getInputStream() throws IOException;

    SketchGifDrawable makeGifDrawable(String logName, String uri, ImageAttrs imageAttrs, BitmapPool bitmapPool);

    ImageFrom getImageFrom();
}
