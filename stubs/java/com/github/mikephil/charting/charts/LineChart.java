// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws its data sets as lines (straight or curved, optionally filled) over the range of their
 * values, with the axes as set up. A tap, or highlightValue, selects the nearest value of a data
 * set and shows the marker there.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    // plot area and value range of the last layout
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Selects the value of data set dataSetIndex nearest to x (clears the selection if there is none). */
    public void highlightValue(float x, int dataSetIndex) {
        // Unlike MPAndroidChart, no value-selected listener is told of the new selection here.
        highlight = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()) {
            ILineDataSet set = data.getDataSets().get(dataSetIndex);
            Entry nearest = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
            }
            if (nearest != null) {
                highlight = new Highlight(nearest.getX(), nearest.getY(), dataSetIndex);
                if (marker != null) marker.refreshContent(nearest, highlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !data.isHighlightEnabled()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && right > left) {
            float x = xMin + (event.getX() - left) / (right - left) * (xMax - xMin);
            int best = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                ILineDataSet set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(px(e.getX()) - event.getX()) + Math.abs(py(e.getY()) - event.getY());
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = s;
                    }
                }
            }
            highlightValue(x, best);
        }
        return true;
    }

    private float px(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return yMax == yMin ? (top + bottom) / 2 : bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        boolean empty = data == null;
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (int s = 0; !empty && s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (empty || xMin > xMax) {
            canvas.drawText("No chart data available.", getPaddingLeft(), getHeight() / 2f, paint);
            return;
        }
        float textHeight = paint.getTextSize();
        float pad = textHeight / 2;
        left = getPaddingLeft() + pad;
        right = getWidth() - getPaddingRight() - pad;
        top = getPaddingTop() + pad;
        bottom = getHeight() - getPaddingBottom() - pad;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += Math.max(paint.measureText(axisLeft.getFormattedLabel(yMin)),
                    paint.measureText(axisLeft.getFormattedLabel(yMax))) + pad;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()
                && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right -= Math.max(paint.measureText(axisRight.getFormattedLabel(yMin)),
                    paint.measureText(axisRight.getFormattedLabel(yMax))) + pad;
        }
        double sin = Math.abs(Math.sin(Math.toRadians(xAxis.getLabelRotationAngle())));
        float xLabelWidth = 0;
        for (int x = (int) Math.ceil(xMin); xAxis.isDrawLabelsEnabled() && x <= xMax; x++) {
            xLabelWidth = Math.max(xLabelWidth, paint.measureText(xAxis.getFormattedLabel(x)));
        }
        float xLabelSpace = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? (float) (xLabelWidth * sin) + textHeight + pad : 0;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= xLabelSpace;
        else top += xLabelSpace;
        if (right <= left || bottom <= top) return;

        // No legend and no description text are drawn here, though MPAndroidChart draws both by
        // default.
        drawAxes(canvas, textHeight, pad, sin, xLabelWidth);
        for (ILineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        if (highlight != null) {
            float hx = px(highlight.getX()), hy = py(highlight.getY());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(hx, top, hx, bottom, paint);
            canvas.drawLine(left, hy, right, hy, paint);
            if (marker != null) marker.draw(canvas, hx, hy);
        }
    }

    private void drawAxes(Canvas canvas, float textHeight, float pad, double sin, float xLabelWidth) {
        paint.setStrokeWidth(1);
        // The y labels and grid lines split the data's own minimum and maximum into five equal
        // steps. MPAndroidChart instead widens the range by a margin above and below and picks
        // rounded label values.
        int steps = 5;
        for (int i = 0; i <= steps; i++) {
            float value = yMin + (yMax - yMin) * i / steps;
            float y = py(value);
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), left - pad / 2, y + textHeight / 3, paint);
            }
            if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), right + pad / 2, y + textHeight / 3, paint);
            }
            if (yMax == yMin) break;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, top, right, bottom, paint);
        if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) canvas.drawLine(left, py(0), right, py(0), paint);

        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = atBottom ? bottom : top;
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, axisY, right, axisY, paint);
        // label every step-th whole x so that labels do not overlap
        float spacing = (float) (sin > 0.5 ? textHeight * 1.5 : xLabelWidth + pad);
        float perUnit = xMax == xMin ? Float.MAX_VALUE : (right - left) / (xMax - xMin);
        int step = Math.max(1, (int) Math.ceil(spacing / perUnit));
        for (int x = (int) Math.ceil(xMin); x <= xMax; x += step) {
            float cx = px(x);
            paint.setColor(Color.LTGRAY);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) canvas.drawLine(cx, top, cx, bottom, paint);
            if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) continue;
            paint.setColor(Color.DKGRAY);
            String label = xAxis.getFormattedLabel(x);
            int save = canvas.save();
            canvas.translate(cx, atBottom ? axisY + pad + textHeight / 2 : axisY - pad - textHeight / 2);
            canvas.rotate(xAxis.getLabelRotationAngle());
            paint.setTextAlign(atBottom == xAxis.getLabelRotationAngle() < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            if (xAxis.getLabelRotationAngle() == 0) paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, 0, textHeight / 3, paint);
            canvas.restoreToCount(save);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry prev = set.getEntryForIndex(i - 1), cur = set.getEntryForIndex(i);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (px(prev.getX()) + px(cur.getX())) / 2;
                line.cubicTo(midX, py(prev.getY()), midX, py(cur.getY()), px(cur.getX()), py(cur.getY()));
            } else {
                line.lineTo(px(cur.getX()), py(cur.getY()));
            }
        }
        paint.setColor(set.getColor());
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
            fill.lineTo(px(first.getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawCircle(px(e.getX()), py(e.getY()), 3 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
