/*
 * Draws a TextView on a filled disc inside a ring, sized from the view's larger side. The stroke
 * width and both colors come from the setters and are read on every draw.
 */
package com.elnora.blissapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircularTextView extends TextView {

    private float strokeWidth;
    /**
     * Both colors start at 0, which is fully transparent, until their setters run.
     */
    int strokeColor, solidColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(solidColor);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // A 40 by 60 view gives diameter 60 and radius 30. A 2 dp stroke at density 2 gives an
        // inner disc of radius 26, leaving a 4 px ring.
        int diameter = ((h > w) ? h : w);
        int radius = diameter/2;

        this.setHeight(diameter);
        this.setWidth(diameter);



        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - this.strokeWidth, circlePaint);
        // The text is drawn after the circles, so it sits on top of them.
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels with the display density.
        strokeWidth = dp*scale;
    }

    public void setStrokeColor(String color){
        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for a
        // string it cannot parse.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color){
        solidColor = Color.parseColor(color);
    }

}
