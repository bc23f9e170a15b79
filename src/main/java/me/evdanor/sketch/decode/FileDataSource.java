/*
 * Serves image data from a local file. Each stream request opens a new FileInputStream, GIF
 * drawables are built straight from the file, and the origin is reported as LOCAL.
 */
package me.evdanor.sketch.decode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.evdanor.sketch.cache.BitmapPool;
import me.evdanor.sketch.drawable.ImageAttrs;
import me.evdanor.sketch.drawable.SketchGifDrawable;
import me.evdanor.sketch.drawable.SketchGifFactory;
import me.evdanor.sketch.request.ImageFrom;

public class FileDataSource implements DataSource{
    protected String logName = "FileDataSource";

    private File file;

    public FileDataSource(File file){
        this.file = file;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A new stream is opened on each call; the caller closes it.
        return new FileInputStream(file);
    }

    @Override
    public SketchGifDrawable makeGifDrawable(String logName, String uri, ImageAttrs imageAttrs, BitmapPool bitmapPool) {
        SketchGifDrawable sketchGifDrawable = null;
        try {
            // An IOException is printed and null is returned, so callers must handle a null
            // drawable.
            sketchGifDrawable = SketchGifFactory.createGifDrawable(logName, uri, imageAttrs, bitmapPool, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sketchGifDrawable;
    }

    @Override
    public ImageFrom getImageFrom() {
        return ImageFrom.LOCAL;
    }

    File getFile(){
        return file;
    }
}
