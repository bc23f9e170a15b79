/*
 * Stand-in for the Sketch image library's DecodeResult, written from ProcessedCacheResultProcessor:
 * the outcome of decoding one image.
 */
package me.evdanor.sketch.decode;

/**
 * What a decode produced, and whether it was processed or may not be.
 */
public interface DecodeResult {

    /** True when the result must be used as decoded, without processing. */
    boolean isBanProcess();

    /** True when the decoded image was processed after decoding. */
    boolean isProcessed();
}
