package com.umeng.socialize.media;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMWeb: a link to share, with its
 * title, thumbnail and description.
 */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "link " + url + " (title: " + title + ", thumb: " + thumb
                + ", description: " + description + ")";
    }
}
