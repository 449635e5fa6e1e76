package com.ixremex.johnnyzcasino.customviews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle marking one slot on the floor map. The floor map puts each marker in a layer
 * inset by the slot's map coordinates, so the circle is centred on the top-left corner of its
 * bounds. Its radius is sizeFactor times 100 map pixels (0.16 gives 16). It has no intrinsic size,
 * so it does not change the size of the layer drawable holding the map.
 */
public class SlotMarkerDrawable extends Drawable {

    private static final float BASE_RADIUS = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    /**
     * @param color      the fill colour
     * @param alpha      the fill alpha, 0 to 255
     * @param sizeFactor the radius as a fraction of 100 map pixels
     */
    public SlotMarkerDrawable(int color, int alpha, float sizeFactor) {
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
        radius = sizeFactor * BASE_RADIUS;
    }

    /**
     * Draws the circle centred on the top-left corner of the bounds.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.left, bounds.top, radius, paint);
    }

    /**
     * Sets the fill alpha.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Sets a colour filter on the fill.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * The marker is partly transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
