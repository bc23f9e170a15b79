/*
 * Stand-in for the Sketch image library's DisplayOptions, written from the project's callers:
 * the per-view options a SketchImageView reads when it shows an image.
 */
package me.evdanor.sketch.request;

import me.evdanor.sketch.shaper.CircleImageShaper;

/**
 * How one view shows its images: the shaper that draws them, the images shown while loading and
 * on failure, and whether the memory cache is used.
 */
public class DisplayOptions {

    private CircleImageShaper imageShaper;
    /** Resource shown while an image loads; 0 shows nothing. */
    private int loadingImage;
    /** Resource shown when an image fails or the uri is empty; 0 shows nothing. */
    private int errorImage;
    private boolean cacheInMemoryDisabled;

    public void setImageShaper(CircleImageShaper imageShaper) {
        this.imageShaper = imageShaper;
    }

    public CircleImageShaper getImageShaper() {
        return imageShaper;
    }

    public void setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
    }

    public int getLoadingImage() {
        return loadingImage;
    }

    public void setErrorImage(int errorImage) {
        this.errorImage = errorImage;
    }

    public int getErrorImage() {
        return errorImage;
    }

    /**
     * When true, images are neither read from nor put into the memory cache, so a file rewritten
     * under the same path is read again.
     */
    public void setCacheInMemoryDisabled(boolean cacheInMemoryDisabled) {
        this.cacheInMemoryDisabled = cacheInMemoryDisabled;
    }

    public boolean isCacheInMemoryDisabled() {
        return cacheInMemoryDisabled;
    }
}
