/*
 * Stand-in for the Sketch image library's ImageAttrs, written from the decode package's callers,
 * which only pass it along; nothing in the project calls a member of it.
 */
package me.evdanor.sketch.drawable;

/**
 * Attributes of an image (its size, type and the like) handed to the drawables made from it.
 */
public class ImageAttrs {
}
