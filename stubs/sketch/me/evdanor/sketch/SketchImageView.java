/*
 * Stand-in for the Sketch image library's SketchImageView, written from the project's callers
 * (NetworkImageView and its subclasses, VerifiedPhotoView): an ImageView that shows a resource, a
 * local file or an http(s) image, with loading and error images and shapes.
 */
package me.evdanor.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import me.evdanor.sketch.decode.DataSource;
import me.evdanor.sketch.decode.FileDataSource;
import me.evdanor.sketch.request.DisplayOptions;
import me.evdanor.sketch.shaper.CircleImageShaper;

/**
 * ImageView that loads its own images. A resource shows at once; a local path (or file:// uri) is
 * decoded on the calling thread; an http(s) url is downloaded on a background thread and shown on
 * the main thread, with the loading image meanwhile and the error image when it fails. An empty
 * uri shows the error image. Decoded images are scaled down to the screen size and kept in a
 * memory cache shared by all views unless the options disable it.
 */
public class SketchImageView extends ImageView {

    /**
     * Shape of the whole view: RECT draws it as laid out, CIRCLE clips the image to the circle
     * inscribed in the view.
     */
    public enum ImageShape {
        RECT,
        CIRCLE
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SketchLoader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Bitmaps by uri, at most an eighth of the heap. */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private DisplayOptions options = new DisplayOptions();
    private ImageShape imageShape = ImageShape.RECT;
    /**
     * Raised by every display call; a download that finishes after a newer call is dropped.
     */
    private int loadId;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The options object itself, so callers change it and set it back.
     */
    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    public void setImageShape(ImageShape imageShape) {
        this.imageShape = imageShape;
        invalidate();
    }

    /**
     * Pinch zoom; the stand-in has none, as nothing in the project turns it on (the banner
     * adapters pass it on from Banner and ImageSwitcher, whose setSupportZoom nothing calls).
     */
    public void setSupportZoom(boolean supportZoom) {
    }

    /**
     * Download progress over an http image; the stand-in shows none, as only ImageSwitcherAdapter
     * turns it on and no layout or code uses its ImageSwitcher.
     */
    public void setShowDownloadProgress(boolean showDownloadProgress) {
    }

    public void displayResourceImage(int resId) {
        loadId++;
        setImageResource(resId);
    }

    /**
     * Shows the image at uri: an http(s) url, a file:// uri or a local file path.
     */
    public void displayImage(final String uri) {
        final int id = ++loadId;
        final int errorImage = options.getErrorImage();
        if (TextUtils.isEmpty(uri)) {
            showResource(errorImage);
            return;
        }
        final boolean useMemoryCache = !options.isCacheInMemoryDisabled();
        if (useMemoryCache) {
            Bitmap cached = MEMORY_CACHE.get(uri);
            if (cached != null) {
                setImageBitmap(cached);
                return;
            }
        }
        final int maxSize = maxSize();
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            showResource(options.getLoadingImage());
            LOADER.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(uri, maxSize);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == loadId) {
                                showLoaded(uri, bitmap, useMemoryCache, errorImage);
                            }
                        }
                    });
                }
            });
        } else {
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            showLoaded(uri, decodeFile(path, maxSize), useMemoryCache, errorImage);
        }
    }

    private void showLoaded(String uri, Bitmap bitmap, boolean useMemoryCache, int errorImage) {
        if (bitmap == null) {
            showResource(errorImage);
            return;
        }
        if (useMemoryCache) {
            MEMORY_CACHE.put(uri, bitmap);
        }
        setImageBitmap(bitmap);
    }

    private void showResource(int resId) {
        if (resId == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(resId);
        }
    }

    /**
     * Runs on a loader thread; returns null on any failure or a non-2xx answer.
     */
    private static Bitmap download(String uri, int maxSize) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                byte[] data = out.toByteArray();
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = sampleSize(bounds, maxSize);
                return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the file through the decode package's FileDataSource, once for its size and once to
     * decode it; null when it is missing or not an image.
     */
    private static Bitmap decodeFile(String path, int maxSize) {
        DataSource source = new FileDataSource(new File(path));
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = source.getInputStream();
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sampleSize(bounds, maxSize);
            in = source.getInputStream();
            try {
                return BitmapFactory.decodeStream(in, null, decode);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The power of two that brings the longer side down to maxSize or less.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int maxSize) {
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (maxSize > 0 && longer / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private int maxSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int count = canvas.save();
        if (imageShape == ImageShape.CIRCLE) {
            canvas.clipPath(CircleImageShaper.getPath(content));
        }

        CircleImageShaper shaper = options.getImageShaper();
        Drawable drawable = getDrawable();
        if (shaper != null && drawable != null) {
            // The shaper works on the part of the view the image covers, e.g. the whole content
            // area for CENTER_CROP.
            RectF imageRect = new RectF(drawable.getBounds());
            getImageMatrix().mapRect(imageRect);
            imageRect.offset(getPaddingLeft(), getPaddingTop());
            if (!imageRect.intersect(content)) {
                imageRect.setEmpty();
            }
            int shapeCount = canvas.save();
            canvas.clipPath(CircleImageShaper.getPath(imageRect));
            super.onDraw(canvas);
            canvas.restoreToCount(shapeCount);
            shaper.drawStroke(canvas, imageRect);
        } else {
            super.onDraw(canvas);
        }
        canvas.restoreToCount(count);
    }
}
