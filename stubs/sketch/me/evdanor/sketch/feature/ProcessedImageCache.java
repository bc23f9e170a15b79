/*
 * Stand-in for the Sketch image library's ProcessedImageCache, written from the decode package's
 * callers: keeps processed images on disk so they need not be processed again.
 */
package me.evdanor.sketch.feature;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.evdanor.sketch.request.DisplayOptions;
import me.evdanor.sketch.request.LoadRequest;

/**
 * Saves processed images as PNG files in one folder, each named after the MD5 of its uri.
 */
public class ProcessedImageCache {

    private static final String TAG = "ProcessedImageCache";

    private final File dir;

    public ProcessedImageCache(File dir) {
        this.dir = dir;
    }

    /**
     * Only options with an image shaper process an image, so only those are worth caching.
     */
    public boolean canUse(DisplayOptions options) {
        return options != null && options.getImageShaper() != null;
    }

    public void saveProcessedImageToDiskCache(LoadRequest request, Bitmap bitmap) {
        dir.mkdirs();
        File file = new File(dir, md5(request.getUri()) + ".png");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + file, e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
