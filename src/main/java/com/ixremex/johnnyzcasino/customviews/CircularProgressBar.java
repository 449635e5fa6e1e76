package com.ixremex.johnnyzcasino.customviews;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a progress percentage (0 to 100). Without an image it draws a grey track and the
 * progress arc from the top, clockwise. With an image (e.g. the tier scale) it draws that image in
 * the ring's square instead. The pointer image, if set, sits on the ring at the progress end.
 */
public class CircularProgressBar extends View {

    private static final long ANIMATION_DURATION = 1500L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private Bitmap image;
    private Drawable pointer;
    private boolean rotatePointer;
    private ValueAnimator animator;

    /**
     * Creates the view from code.
     */
    public CircularProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the view from a layout with a default style attribute.
     */
    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(255, 179, 0));
    }

    /**
     * Sets the ring image and the pointer drawn at the progress end.
     *
     * @param image         a file Uri of the ring image; null or undecodable keeps the plain ring
     * @param pointerRes    drawable resource of the pointer
     * @param rotatePointer true turns the pointer along the ring with the progress
     */
    public void setImage(Uri image, int pointerRes, boolean rotatePointer) {
        this.image = image == null ? null : BitmapFactory.decodeFile(image.getPath());
        this.pointer = ContextCompat.getDrawable(getContext(), pointerRes);
        this.rotatePointer = rotatePointer;
        invalidate();
    }

    /**
     * Same as {@link #setImage(Uri, int, boolean)}.
     */
    public void setProgressImage(Uri image, int pointerRes, boolean rotatePointer) {
        setImage(image, pointerRes, rotatePointer);
    }

    /**
     * Shows the given percentage at once, stopping a running animation.
     */
    public void setProgress(float progress) {
        if (animator != null) {
            animator.cancel();
        }
        showProgress(progress);
    }

    /**
     * Animates from the current percentage to the given one.
     *
     * @param progress   the target percentage
     * @param startDelay milliseconds before the animation starts
     * @param listener   told when the animation starts and ends; may be null
     */
    public void animateTo(float progress, long startDelay, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, Math.max(0f, Math.min(100f, progress)));
        animator.setDuration(ANIMATION_DURATION);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showProgress((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Same as {@link #animateTo(float, long, Animator.AnimatorListener)}.
     */
    public void setProgressWithAnimation(float progress, long startDelay, Animator.AnimatorListener listener) {
        animateTo(progress, startDelay, listener);
    }

    private void showProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size * 0.08f;
        float pointerSize = stroke * 2.5f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - pointerSize) / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f * progress / 100f;

        if (image != null) {
            canvas.drawBitmap(image, null, ring, null);
        } else {
            trackPaint.setStrokeWidth(stroke);
            progressPaint.setStrokeWidth(stroke);
            canvas.drawOval(ring, trackPaint);
            canvas.drawArc(ring, -90f, sweep, false, progressPaint);
        }
        if (pointer != null) {
            double angle = Math.toRadians(sweep - 90f);
            float px = cx + (float) (radius * Math.cos(angle));
            float py = cy + (float) (radius * Math.sin(angle));
            canvas.save();
            if (rotatePointer) {
                canvas.rotate(sweep, px, py);
            }
            pointer.setBounds((int) (px - pointerSize / 2), (int) (py - pointerSize / 2),
                    (int) (px + pointerSize / 2), (int) (py + pointerSize / 2));
            pointer.draw(canvas);
            canvas.restore();
        }
    }
}
