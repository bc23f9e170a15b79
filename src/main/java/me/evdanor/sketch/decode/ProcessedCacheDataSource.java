/*
 * A cached-file source for processed images read from the disk cache, tagged DISK_CACHE, with its
 * own log name.
 */
package me.evdanor.sketch.decode;

import me.evdanor.sketch.cache.DiskCache;
import me.evdanor.sketch.request.ImageFrom;

public class ProcessedCacheDataSource extends CacheFileDataSource{

    public ProcessedCacheDataSource(DiskCache.Entry diskCacheEntry) {
        super(diskCacheEntry, ImageFrom.DISK_CACHE);
        logName = "ProcessedCacheFileDataSource";
    }

}
