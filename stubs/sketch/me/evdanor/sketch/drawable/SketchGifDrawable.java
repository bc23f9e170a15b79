/*
 * Stand-in for the Sketch image library's SketchGifDrawable, written from the decode package's
 * callers, which only name it as what DataSource.makeGifDrawable returns.
 */
package me.evdanor.sketch.drawable;

/**
 * A drawable that plays a GIF. The stand-in plays none: SketchGifFactory makes no such drawable.
 */
public interface SketchGifDrawable {
}
