/*
 * Stand-in for Novate's DownLoadCallBack, written from the project's callers (NetServer,
 * SystemFactory; "onSucess" spelled as they override it): the outcome of a download.
 */
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

/**
 * Told on the main thread when a download has saved its file or failed.
 */
public abstract class DownLoadCallBack {

    public abstract void onError(Throwable e);

    /**
     * @param key      the key the download was started with
     * @param path     the folder the file was saved in, as the download was given it
     * @param name     the file's name
     * @param fileSize bytes written
     */
    public abstract void onSucess(String key, String path, String name, long fileSize);
}
