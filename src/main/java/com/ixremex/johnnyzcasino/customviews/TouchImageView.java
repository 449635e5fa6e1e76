package com.ixremex.johnnyzcasino.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calsarel.slotfinderlibrary.entity.GameSlotItemEntity;
import com.ixremex.johnnyzcasino.listeners.SlotSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The zoomable floor map. Zoom 1 fits the whole image in the view; higher zooms magnify it around
 * a focus point given in image pixels (the units of the slots' X/Y coordinates), which stays in
 * the view's centre unless that would show space beyond the image's edges. While touch is on, one
 * finger pans, two fingers pinch-zoom, and a tap near a slot reports that slot to the listener.
 * The slot markers themselves are layers of the image drawable that the floor map screen sets.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 12f;
    /** How close to a slot, in dp on screen, a tap must land to select it. */
    private static final float TAP_RADIUS_DP = 24f;

    private final Matrix matrix = new Matrix();
    private float zoom = MIN_ZOOM;
    private float focusX = -1f;
    private float focusY = -1f;
    private boolean touchEnabled;
    private boolean showDetails;
    private List<GameSlotItemEntity> gameSlots = new ArrayList<>();
    private SlotSelectionListener mapClickListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    /**
     * Creates the view from code.
     */
    public TouchImageView(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the view from a layout with a default style attribute.
     */
    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float scale = getScale();
                moveFocus(focusX + distanceX / scale, focusY + distanceY / scale);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                selectSlotAt(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * @return the current zoom, 1 showing the whole map
     */
    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * @return the largest zoom allowed
     */
    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * @return the smallest zoom allowed, the whole map
     */
    public float getMinZoom() {
        return MIN_ZOOM;
    }

    /**
     * Zooms to the given level, clamped to the limits, keeping the current focus point.
     */
    public void setZoom(float scale) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        updateMatrix();
    }

    /**
     * Zooms to the given level and centres the view on the given point of the image.
     *
     * @param x image pixel column, as a slot's X coordinate
     * @param y image pixel row, as a slot's Y coordinate
     */
    public void zoomToPoint(float scale, int x, int y) {
        focusX = x;
        focusY = y;
        setZoom(scale);
    }

    /**
     * Turns panning, pinching and tapping on or off.
     */
    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Sets the slots a tap can select.
     *
     * @param showDetails false makes taps select nothing
     * @param gameSlots   the slots, with coordinates in image pixels
     */
    public void setGameSlots(boolean showDetails, List<GameSlotItemEntity> gameSlots) {
        this.showDetails = showDetails;
        this.gameSlots = new ArrayList<>(gameSlots);
    }

    /**
     * Sets the listener told about a tapped slot.
     */
    public void setMapClickListener(SlotSelectionListener listener) {
        mapClickListener = listener;
    }

    /**
     * Shows a new image at zoom 1, centred.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom = MIN_ZOOM;
        focusX = -1f;
        focusY = -1f;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * Pans, pinches and taps while touch is on; ignores touches otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Screen pixels per image pixel at the current zoom. */
    private float getScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return zoom;
        }
        return Math.min(getWidth() / (float) d.getIntrinsicWidth(),
                getHeight() / (float) d.getIntrinsicHeight()) * zoom;
    }

    /** Changes the zoom while keeping the image point under the given view point in place. */
    private void zoomAround(float newZoom, float viewX, float viewY) {
        float scale = getScale();
        float imageX = focusX + (viewX - getWidth() / 2f) / scale;
        float imageY = focusY + (viewY - getHeight() / 2f) / scale;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        float newScale = getScale();
        moveFocus(imageX - (viewX - getWidth() / 2f) / newScale, imageY - (viewY - getHeight() / 2f) / newScale);
    }

    private void moveFocus(float x, float y) {
        focusX = x;
        focusY = y;
        updateMatrix();
    }

    /** Clamps the focus so no space beyond the image shows, then maps it to the view's centre. */
    private void updateMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = getScale();
        focusX = clampFocus(focusX, d.getIntrinsicWidth(), getWidth() / scale);
        focusY = clampFocus(focusY, d.getIntrinsicHeight(), getHeight() / scale);
        matrix.setTranslate(-focusX, -focusY);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    private static float clampFocus(float focus, float imageSize, float visibleSize) {
        if (visibleSize >= imageSize) {
            return imageSize / 2f;
        }
        return Math.max(visibleSize / 2f, Math.min(imageSize - visibleSize / 2f, focus));
    }

    /** Reports the slot nearest to the tapped view point, if one lies within the tap radius. */
    private void selectSlotAt(float viewX, float viewY) {
        if (!showDetails || mapClickListener == null) {
            return;
        }
        float[] point = {viewX, viewY};
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return;
        }
        inverse.mapPoints(point);
        float scale = getScale();
        double best = TAP_RADIUS_DP * getResources().getDisplayMetrics().density;
        GameSlotItemEntity selected = null;
        for (GameSlotItemEntity slot : gameSlots) {
            double distance = Math.hypot(slot.getXCord() - point[0], slot.getYCord() - point[1]) * scale;
            if (distance <= best) {
                best = distance;
                selected = slot;
            }
        }
        if (selected != null) {
            mapClickListener.onSlotSelected(selected);
        }
    }
}
