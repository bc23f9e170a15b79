/*
 * After decoding, writes a processed bitmap to the processed-image disk cache. It skips results
 * that ban processing, are not bitmaps or were not processed, and requests whose options the cache
 * cannot use.
 */
package me.evdanor.sketch.decode;

import me.evdanor.sketch.feature.ProcessedImageCache;
import me.evdanor.sketch.request.LoadRequest;

public class ProcessedCacheResultProcessor implements ResultProcessor {
    @Override
    public void process(LoadRequest request, DecodeResult decodeResult) {
        // Checked first so that the cast at the end cannot fail.
        if (decodeResult.isBanProcess() || !(decodeResult instanceof BitmapDecodeResult)) {
            return;
        }

        ProcessedImageCache processedImageCache = request.getConfiguration().getProcessedImageCache();
        if (!processedImageCache.canUse(request.getOptions()) || !decodeResult.isProcessed()) {
            return;
        }

        BitmapDecodeResult bitmapDecodeResult = (BitmapDecodeResult) decodeResult;
        processedImageCache.saveProcessedImageToDiskCache(request, bitmapDecodeResult.getBitmap());
    }
}
