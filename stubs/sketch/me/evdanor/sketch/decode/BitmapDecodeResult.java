/*
 * Stand-in for the Sketch image library's BitmapDecodeResult, written from
 * ProcessedCacheResultProcessor: a decode that produced a still bitmap.
 */
package me.evdanor.sketch.decode;

import android.graphics.Bitmap;

/**
 * A decode result holding a bitmap.
 */
public interface BitmapDecodeResult extends DecodeResult {

    Bitmap getBitmap();
}
