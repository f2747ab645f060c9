/*
 * Paints a translucent circle that grows from the button's centre and restarts, clipped to a
 * rounded rectangle with separate x and y radii per corner. The constructor reads speed, colour
 * and corner radii from XML; initPaint then builds the paint, rect and path and schedules the
 * first redraw. onMeasure fixes the centre and maxRadius once, and onLayout sizes the rect and
 * rebuilds the path. Each onDraw grows the radius by speed and schedules the next frame interval
 * milliseconds later.
 */
package com.velrorix.gzhz.ctssubone.gzbz.views.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.mcaqwsx.ql.R;

public final class DiffusionButton extends AppCompatButton {
    public Paint paint;
    public Path path;
    public RectF rect;
    /**
     * Current circle radius in pixels, advanced by speed each frame and reset to 0 once it reaches
     * maxRadius.
     */
    public int radius;
    public int maxRadius;
    public int speed;
    public int color;
    public int cornerTopLeftX;
    public int cornerTopLeftY;
    public int cornerTopRightX;
    public int cornerTopRightY;
    public int cornerBottomLeftX;
    public int cornerBottomLeftY;
    public int cornerBottomRightX;
    public int cornerBottomRightY;
    // -1 until the first measure pass sets the circle centre
    public int centerX;
    public int centerY;
    /**
     * Delay in milliseconds between frames, set to 10 by the constructor.
     */
    public int interval;

    /**
     * The path is reset before the shape is added, so repeated layouts do not stack old outlines.
     */
    public final void updatePath() {
        if (this.path != null) {
            this.path.reset();
        }

        RectF bounds = this.rect;
        if (bounds != null && this.path != null) {
            // addRoundRect takes x,y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left. That is why the bottom-right pair comes before bottom-left here,
            // whatever order readAttributes reads them in.
            this.path.addRoundRect(bounds, new float[]{this.cornerTopLeftX, this.cornerTopLeftY, this.cornerTopRightX, this.cornerTopRightY, this.cornerBottomRightX, this.cornerBottomRightY, this.cornerBottomLeftX, this.cornerBottomLeftY}, Path.Direction.CCW);
        }

    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.velrorix.gzhz.R.styleable.CoreDiffusionButton, 0, 0);
        // Defaults are 5 pixels per frame and opaque white. Each corner falls back to
        // diffusion_corner_radius, which is itself 25 pixels when absent.
        this.speed = typedArray.getInt(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_speed, 5);
        this.color = typedArray.getColor(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_color, Color.parseColor("#FFFFFFFF"));
        int defaultCornerRadius = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_radius, 25);
        this.cornerTopLeftX = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_top_left_x, defaultCornerRadius);
        this.cornerTopLeftY = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_top_left_y, defaultCornerRadius);
        this.cornerBottomLeftX = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_bottom_left_x, defaultCornerRadius);
        this.cornerBottomLeftY = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_bottom_left_y, defaultCornerRadius);
        this.cornerTopRightX = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_top_right_x, defaultCornerRadius);
        this.cornerTopRightY = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_top_right_y, defaultCornerRadius);
        this.cornerBottomRightX = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_bottom_right_x, defaultCornerRadius);
        this.cornerBottomRightY = typedArray.getDimensionPixelSize(com.velrorix.gzhz.R.styleable.CoreDiffusionButton_diffusion_corner_bottom_right_y, defaultCornerRadius);
        typedArray.recycle();
    }

    public final void initPaint() {
        this.rect = new RectF();
        this.paint = new Paint();
        if (this.paint != null) {
            this.paint.setColor(this.color);
        }

        if (this.paint != null) {
            this.paint.setFilterBitmap(true);
        }

        if (this.paint != null) {
            this.paint.setAntiAlias(true);
        }

        if (this.paint != null) {
            // setAlpha after setColor leaves the circle at alpha 50 of 255. setDiffusionColor
            // later calls setColor, which replaces that alpha with the new colour's own.
            this.paint.setAlpha(50);
        }

        this.path = new Path();
        // Starts the redraw loop; onDraw keeps it going only once the centre has been set.
        this.postInvalidateDelayed(this.interval);
    }

    // Draws a growing circle clipped to the rounded shape, restarting once it reaches maxRadius
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.centerX != -1 && this.centerY != -1) {
            if (this.path != null) {
                canvas.clipPath(this.path);
            }

            if (this.paint != null) {
                canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
            }

            // With speed 5 and maxRadius 100, the radius goes 0, 5, …, 100 and drops to 0 on the
            // next frame. With maxRadius 102 it reaches 105 before the reset, so it can pass
            // maxRadius by less than speed.
            if (this.radius < this.maxRadius) {
                this.radius += this.speed;
            } else {
                this.radius = 0;
            }

            // The next frame is scheduled only from here, so the animation continues for as long
            // as the view keeps being drawn.
            this.postInvalidateDelayed(this.interval);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.rect != null) {
            this.rect.left = 0.0F;
        }

        if (this.rect != null) {
            this.rect.top = 0.0F;
        }

        if (this.rect != null) {
            // The rect is local to the view, from (0,0) to its measured size, the same space as
            // the canvas that onDraw clips.
            this.rect.right = this.getMeasuredWidth();
        }

        if (this.rect != null) {
            this.rect.bottom = this.getMeasuredHeight();
        }

        this.updatePath();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only while both centre values are still -1. The centre and maxRadius (half the
        // measured width) therefore stay as first measured, even if the size changes later.
        if (this.centerX == -1 && this.centerY == -1) {
            this.centerX = (int)this.getX() + this.getMeasuredWidth() / 2;
            this.centerY = (int)this.getY() + this.getMeasuredHeight() / 2;
            this.maxRadius = this.getMeasuredWidth() / 2;
        }

    }

    public final void setDiffusionColor(int color) {
        this.color = color;
        if (this.paint != null) {
            this.paint.setColor(this.color);
        }

    }

    public final void setDiffusionSpeed(int speed) {
        this.speed = speed;
    }

    public DiffusionButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public DiffusionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before readAttributes and initPaint. initPaint colours the paint with the
        // color read by readAttributes and schedules its redraw with interval.
        this.centerX = -1;
        this.centerY = -1;
        this.interval = 10;
        this.readAttributes(context, attrs);
        this.initPaint();
    }
}
