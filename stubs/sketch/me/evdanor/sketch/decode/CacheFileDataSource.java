/*
 * Stand-in for the Sketch image library's CacheFileDataSource, written from its subclass
 * ProcessedCacheDataSource and the DataSource interface beside it: image data read from a disk
 * cache entry.
 */
package me.evdanor.sketch.decode;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.evdanor.sketch.cache.BitmapPool;
import me.evdanor.sketch.cache.DiskCache;
import me.evdanor.sketch.drawable.ImageAttrs;
import me.evdanor.sketch.drawable.SketchGifDrawable;
import me.evdanor.sketch.drawable.SketchGifFactory;
import me.evdanor.sketch.request.ImageFrom;

/**
 * Reads image data from a disk cache entry's file and reports the origin it was given.
 */
public class CacheFileDataSource implements DataSource {
    /**
     * Protected so subclasses can replace it with their own name.
     */
    protected String logName = "CacheFileDataSource";

    private DiskCache.Entry diskCacheEntry;
    private ImageFrom imageFrom;

    public CacheFileDataSource(DiskCache.Entry diskCacheEntry, ImageFrom imageFrom) {
        this.diskCacheEntry = diskCacheEntry;
        this.imageFrom = imageFrom;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Opens a new stream on every call; the caller closes it.
        return new FileInputStream(diskCacheEntry.getFile());
    }

    @Override
    public SketchGifDrawable makeGifDrawable(String logName, String uri, ImageAttrs imageAttrs, BitmapPool bitmapPool) {
        // Null when no GIF drawable can be made from the file (the stand-in makes none), as in FileDataSource.
        try {
            return SketchGifFactory.createGifDrawable(logName, uri, imageAttrs, bitmapPool, diskCacheEntry.getFile());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ImageFrom getImageFrom() {
        return imageFrom;
    }
}
