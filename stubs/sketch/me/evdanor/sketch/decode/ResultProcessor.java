/*
 * Stand-in for the Sketch image library's ResultProcessor, written from its implementer
 * ProcessedCacheResultProcessor: a step run on every decode result.
 */
package me.evdanor.sketch.decode;

import me.evdanor.sketch.request.LoadRequest;

/**
 * Works on what a load request decoded, e.g. to keep it.
 */
public interface ResultProcessor {

    void process(LoadRequest request, DecodeResult decodeResult);
}
