/*
 * Keeps the colour as hue, saturation and value plus a separate 0–255 alpha, turns touches into
 * those numbers and redraws every panel from them. placePanels lays out the rectangles on each
 * size change and whenever the alpha bar is toggled. Drawing and hit-testing read the same
 * rectangles, so they always agree. setColor and getColor convert to and from a packed ARGB int.
 */
package com.ixvenia.bangali_ranna.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks an ARGB colour: a saturation/value panel, a hue bar to its right and, once
 * setAlphaSliderVisible(true) is called, an alpha bar below both. A touch picks the colour under
 * it, and the rest of the gesture stays on the panel that it started on.
 */
public class ColorPickerView extends View {
    /**
     * 30dp and 10dp in pixels: at density 2 these are 60 and 20 px.
     */
    private final float barSize;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    /**
     * Panel the current gesture began on; null when ACTION_DOWN landed in padding, in a gap or on
     * a hidden alpha bar.
     */
    private RectF touchedPanel;
    /**
     * Hue is in degrees, 0–360, and saturation and value are in 0–1. All three start at 0, so the
     * view shows black until setColor is called.
     */
    private float hue;
    private float saturation;
    private float value;
    private int alpha = 0xFF;
    private boolean alphaSliderVisible;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.barSize = 30 * density;
        this.spacing = 10 * density;
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeWidth(2 * density);
        this.markerPaint.setColor(Color.WHITE);
        this.markerPaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
    }

    public int getColor() {
        return Color.HSVToColor(this.alpha, new float[] {this.hue, this.saturation, this.value});
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        // colorToHSV ignores alpha, so alpha is read separately below.
        Color.colorToHSV(color, hsv);
        this.hue = hsv[0];
        this.saturation = hsv[1];
        this.value = hsv[2];
        this.alpha = Color.alpha(color);
        invalidate();
    }

    public void setAlphaSliderVisible(boolean visible) {
        this.alphaSliderVisible = visible;
        // A flag change fires no onSizeChanged, so layout is redone here. Before the first layout
        // the size is 0, and the rectangles stay empty.
        placePanels(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        placePanels(w, h);
    }

    /**
     * Example with no padding, 400×300 px, density 2 and the alpha bar shown: alphaRect is
     * (0,240,400,300), bottom becomes 220, hueRect is (340,0,400,220) and satValRect is
     * (0,0,320,220). When the bar is hidden, alphaRect keeps its old bounds.
     */
    private void placePanels(int w, int h) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        if (this.alphaSliderVisible) {
            this.alphaRect.set(left, bottom - this.barSize, right, bottom);
            bottom -= this.barSize + this.spacing;
        }
        this.hueRect.set(right - this.barSize, top, right, bottom);
        this.satValRect.set(left, top, right - this.barSize - this.spacing, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF sv = this.satValRect;
        int pureHue = Color.HSVToColor(new float[] {this.hue, 1f, 1f});
        Shader valueShader = new LinearGradient(sv.left, sv.top, sv.left, sv.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturationShader = new LinearGradient(sv.left, sv.top, sv.right, sv.top, Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        // Multiplying the white-to-black ramp by the white-to-hue ramp gives white at the top
        // left, the pure hue at the top right and black along the bottom.
        this.paint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(sv, this.paint);
        // The marker sits at saturation across and 1 − value down, the inverse of the touch
        // mapping.
        canvas.drawCircle(sv.left + this.saturation * sv.width(), sv.top + (1f - this.value) * sv.height(), this.spacing / 2, this.markerPaint);

        // Hue runs from 360 at the top to 0 at the bottom.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // With null positions, LinearGradient spaces the seven stops evenly.
            hues[i] = Color.HSVToColor(new float[] {360f - i * 60f, 1f, 1f});
        }
        this.paint.setShader(new LinearGradient(0, this.hueRect.top, 0, this.hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(this.hueRect, this.paint);
        // Example: hue 90 puts the line three quarters of the way down.
        float hueY = this.hueRect.top + (1f - this.hue / 360f) * this.hueRect.height();
        canvas.drawLine(this.hueRect.left, hueY, this.hueRect.right, hueY, this.markerPaint);

        if (this.alphaSliderVisible) {
            // Transparent at the left, opaque at the right.
            int opaque = getColor() | 0xFF000000;
            // The OR forces alpha to 255 and the mask sets it to 0, so the bar fades from clear to
            // the opaque current colour.
            this.paint.setShader(new LinearGradient(this.alphaRect.left, 0, this.alphaRect.right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(this.alphaRect, this.paint);
            float alphaX = this.alphaRect.left + this.alpha / 255f * this.alphaRect.width();
            canvas.drawLine(alphaX, this.alphaRect.top, alphaX, this.alphaRect.bottom, this.markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchedPanel = null;
            // The alpha rectangle is offered only while the bar is visible, since hiding the bar
            // leaves its old bounds in place.
            for (RectF panel : new RectF[] {this.satValRect, this.hueRect, this.alphaSliderVisible ? this.alphaRect : null}) {
                if (panel != null && panel.contains(x, y)) {
                    this.touchedPanel = panel;
                }
            }
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            // UP, CANCEL and all other actions stop here without changing anything. Returning true
            // from ACTION_DOWN keeps MOVE events coming.
            return true;
        }
        if (this.touchedPanel != null) {
            // contains is false for an empty rectangle, so width and height are nonzero here.
            // Clamping holds a drag past the edge at 0 or 1.
            float fx = clamp((x - this.touchedPanel.left) / this.touchedPanel.width());
            float fy = clamp((y - this.touchedPanel.top) / this.touchedPanel.height());
            if (this.touchedPanel == this.satValRect) {
                this.saturation = fx;
                this.value = 1f - fy;
            } else if (this.touchedPanel == this.hueRect) {
                this.hue = 360f * (1f - fy);
            } else {
                // Only the alpha bar reaches this branch; halfway gives round(127.5) = 128.
                this.alpha = Math.round(255 * fx);
            }
            invalidate();
        }
        return true;
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
