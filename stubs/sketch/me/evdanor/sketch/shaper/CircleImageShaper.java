/*
 * Stand-in for the Sketch image library's CircleImageShaper, written from the project's callers:
 * draws an image as a circle with an optional stroke on its edge.
 */
package me.evdanor.sketch.shaper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Shapes an image into the circle inscribed in the area it is drawn in, with a stroke of the
 * given colour and width; a width of 0 draws no stroke.
 */
public class CircleImageShaper {

    private int strokeColor;
    private int strokeWidth;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageShaper setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * The circle inscribed in bounds, centred in it; the image is clipped to it.
     */
    public static Path getPath(RectF bounds) {
        Path path = new Path();
        path.addCircle(bounds.centerX(), bounds.centerY(),
                Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        return path;
    }

    /**
     * Draws the stroke just inside the circle of getPath, so it is not cut by the clip.
     */
    public void drawStroke(Canvas canvas, RectF bounds) {
        if (strokeWidth <= 0) {
            return;
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2f;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, strokePaint);
    }
}
