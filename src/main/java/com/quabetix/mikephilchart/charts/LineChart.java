/*
 * onDraw lays out and paints the chart. computeRange sets the value range, then a content
 * rectangle is cut from the view after leaving room for labels, the x axis and the legend. That
 * rectangle and range drive getXPosition and getYPosition, which drawing and tap selection share.
 * Touch feeds a scale detector for zoom and its own tracking for pan and taps. zoom stretches the
 * x mapping, panX shifts it, and clampPan keeps the stretched axis covering the rectangle.
 */
package com.quabetix.mikephilchart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.quabetix.mikephilchart.components.Legend;
import com.quabetix.mikephilchart.components.XAxis;
import com.quabetix.mikephilchart.components.XAxisPosition;
import com.quabetix.mikephilchart.components.YAxis;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.listener.OnChartValueSelectedListener;
import com.quabetix.mikephilchart.utils.Highlight;

import java.util.List;

/**
 * A small line chart: one x label per x value, the lines of the data sets over a value range that
 * starts at zero (or below, for negative values), y labels on the left (and right) axis, a legend
 * under the chart. A tap selects the nearest point and tells the listener; with scaling on, two
 * fingers zoom the x axis, and with dragging on, one finger pans it.
 */
public class LineChart extends View {

    /**
     * Five steps give six y labels and grid lines, from minValue at the bottom to maxValue at the
     * top.
     */
    private static final int Y_LABEL_COUNT = 5;

    private LineData data;

    private final XAxis xAxis = new XAxis();

    private final YAxis axisLeft = new YAxis();

    private final YAxis axisRight = new YAxis();

    private final Legend legend = new Legend();

    private boolean drawGridBackground = true;

    private int borderColor = Color.rgb(190, 190, 190);

    private String description = "";

    private boolean highlightEnabled = true;

    private boolean touchEnabled = true;

    private boolean dragEnabled = true;

    private boolean scaleEnabled = true;

    private boolean pinchZoom = false;

    private boolean highlightIndicatorEnabled = true;

    private OnChartValueSelectedListener valueListener;

    private Highlight highlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float density;

    private final ScaleGestureDetector scaleDetector;

    // content area and value range of the last drawing, used to map taps to points
    private float contentLeft, contentTop, contentRight, contentBottom;

    /**
     * maxValue starts at 1 so that getYPosition never divides by zero before the first range is
     * computed.
     */
    private float minValue, maxValue = 1f;

    /**
     * Stretch of the x axis: at 1, all x values fit the content width; at 2, only half of them do.
     * zoomAt keeps it between 1 and half the x-value count.
     */
    private float zoom = 1f;

    /**
     * Pixel shift of the stretched x axis, kept by clampPan between width - width * zoom and 0.
     */
    private float panX;

    private float downX, lastX;

    /**
     * Tell a tap from a drag or a pinch; finger up selects a point only when both are false.
     */
    private boolean moved, scaled;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scales the dp-based sizes: text, gaps, stroke widths and circle radii.
        density = context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms around the pinch centre. Setting scaled stops the final finger up from
                // counting as a tap.
                zoomAt(detector.getFocusX(), detector.getScaleFactor());
                scaled = true;
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        // A selection from the old data could name a set or x index the new data lacks. No redraw
        // is requested here.
        this.highlight = null;
        clampPan();
    }

    public LineData getData() {
        return data;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** With pinch zoom on, two fingers zoom whatever their direction; off, only a horizontal spread zooms. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Shows or hides the lines drawn through a selected point. */
    public void setHighlightIndicatorEnabled(boolean enabled) {
        this.highlightIndicatorEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.valueListener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The selected point, or null. */
    public Highlight getHighlight() {
        return highlight;
    }

    /** Screen x of an x index, for the last layout. */
    public float getXPosition(int xIndex) {
        int n = data == null ? 0 : data.getXVals().size();
        float width = contentRight - contentLeft;
        // A single x value, or none, sits in the middle of the content width.
        if (n <= 1)
            return contentLeft + width / 2f;
        // With 5 x values over 400 px at zoom 1 and no pan, index 2 maps to contentLeft + 200; at
        // zoom 2 it maps to contentLeft + 400 + panX.
        return contentLeft + panX + xIndex * width * zoom / (n - 1);
    }

    /** Screen y of a value, for the last layout. */
    public float getYPosition(float value) {
        // Linear map from minValue at contentBottom to maxValue at contentTop: with range 0..110
        // over 220 px, the value 55 lands 110 px above the bottom.
        return contentBottom - (value - minValue) / (maxValue - minValue) * (contentBottom - contentTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        paint.setStyle(Paint.Style.FILL);
        float textHeight = paint.getTextSize();
        float gap = 6 * density;
        // Without data, only the placeholder is drawn, and the range and content rectangle keep
        // their last values.
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // This must run before the y-label widths are measured, because the labels come from the
        // range.
        computeRange();

        // content area: room for the y labels at the sides, the x labels and the legend
        float labelWidth = axisLeft.isEnabled() || axisRight.isEnabled() ? maxYLabelWidth() + gap : 0;
        // Both sides reserve the same width, so left and right labels share one layout.
        float leftLabels = axisLeft.isEnabled() ? labelWidth : 0;
        float rightLabels = axisRight.isEnabled() ? labelWidth : 0;
        contentLeft = getPaddingLeft() + gap + leftLabels;
        contentRight = getWidth() - getPaddingRight() - gap - rightLabels;
        // Room is kept at the top only for x labels placed on top; bottom x labels and the legend
        // take room below the content.
        contentTop = getPaddingTop() + gap + (xAxis.isEnabled() && xAxis.getPosition() == XAxisPosition.TOP ? textHeight + gap : 0);
        contentBottom = getHeight() - getPaddingBottom() - gap
                - (legend.isEnabled() ? textHeight + gap : 0)
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxisPosition.BOTTOM ? textHeight + gap : 0);
        // When the view is too small for any content area, nothing more is drawn.
        if (contentRight <= contentLeft || contentBottom <= contentTop)
            return;

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(borderColor);
        canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        paint.setStyle(Paint.Style.FILL);

        // Axes and grid are drawn before the data sets, so lines and points lie over them.
        drawYAxes(canvas, textHeight, gap);
        drawXAxis(canvas, textHeight, gap);

        canvas.save();
        // The clip extends one gap beyond the content, so circles on the edges are not cut while
        // panned parts further out stay hidden.
        canvas.clipRect(contentLeft - gap, contentTop - gap, contentRight + gap, contentBottom + gap);
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++)
            drawDataSet(canvas, sets.get(s));
        drawHighlight(canvas);
        canvas.restore();

        drawLegend(canvas, textHeight, gap);
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap, paint);
        }
    }

    private void computeRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        // With no entries at all, min is still above max, so the range falls back to 0..1.
        if (min > max) {
            min = 0;
            max = 1;
        }
        // The range always includes zero: values 20..80 give a minimum of 0.
        min = Math.min(min, 0);
        // When all values are equal after zero is included, one unit is added so the range never
        // has zero height: all -5 gives -5..-4.
        if (max <= min)
            max = min + 1;
        minValue = min;
        // Adds 10% headroom over the top value: values 20..100 give a range of 0..110.
        maxValue = max + (max - min) * 0.1f;
    }

    private String yLabel(int step) {
        float v = minValue + (maxValue - minValue) * step / Y_LABEL_COUNT;
        // A range of 10 or more shows whole numbers, and a smaller one shows one decimal: 0..110
        // gives 0, 22, 44..., and 0..1.1 gives 0.0, 0.2, 0.4...
        return maxValue - minValue >= 10 ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }

    private float maxYLabelWidth() {
        float w = 0;
        // Measures all six labels at the paint's current text size, so onDraw sets that size
        // first.
        for (int s = 0; s <= Y_LABEL_COUNT; s++)
            w = Math.max(w, paint.measureText(yLabel(s)));
        return w;
    }

    private void drawYAxes(Canvas canvas, float textHeight, float gap) {
        paint.setStrokeWidth(density / 2);
        for (int s = 0; s <= Y_LABEL_COUNT; s++) {
            float y = contentBottom - (contentBottom - contentTop) * s / Y_LABEL_COUNT;
            String label = yLabel(s);
            // One set of horizontal grid lines serves both axes and is drawn when either enabled
            // axis asks for them.
            if ((axisLeft.isEnabled() && axisLeft.isDrawGridLines()) || (axisRight.isEnabled() && axisRight.isDrawGridLines())) {
                paint.setColor(Color.rgb(200, 200, 200));
                canvas.drawLine(contentLeft, y, contentRight, y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                // Adding textHeight / 3 lowers the label so it sits around its grid line rather
                // than above it.
                canvas.drawText(label, contentLeft - gap, y + textHeight / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setColor(axisRight.getTextColor());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, contentRight + gap, y + textHeight / 3, paint);
            }
        }
        paint.setStrokeWidth(density);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(contentLeft, contentTop, contentLeft, contentBottom, paint);
        }
        if (axisRight.isEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(contentRight, contentTop, contentRight, contentBottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight, float gap) {
        if (!xAxis.isEnabled())
            return;
        List<String> labels = data.getXVals();
        boolean bottom = xAxis.getPosition() == XAxisPosition.BOTTOM;
        // Bottom labels have their baseline one gap plus one text height below the content; top
        // labels sit one gap above it.
        float labelY = bottom ? contentBottom + gap + textHeight : contentTop - gap;
        // skip labels that would overlap their neighbours
        float widest = 0;
        for (String label : labels)
            widest = Math.max(widest, paint.measureText(label == null ? "" : label));
        // The distance between neighbouring x positions grows with zoom. With a single label there
        // is no neighbour, and every label is drawn.
        float spacing = labels.size() > 1 ? getXPosition(1) - getXPosition(0) : Float.MAX_VALUE;
        // Draws every k-th label, where k is (widest label + gap) / spacing rounded up: 60 px
        // labels, a 6 px gap and 30 px spacing give k = 3.
        int every = Math.max(1, (int) Math.ceil((widest + gap) / spacing));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int x = 0; x < labels.size(); x += every) {
            float px = getXPosition(x);
            // Skips labels panned or zoomed out of the content area, allowing 1 px of slack at the
            // edges.
            if (px < contentLeft - 1 || px > contentRight + 1)
                continue;
            if (xAxis.isDrawGridLines()) {
                paint.setStrokeWidth(density / 2);
                paint.setColor(Color.rgb(200, 200, 200));
                canvas.drawLine(px, contentTop, px, contentBottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(labels.get(x) == null ? "" : labels.get(x), px, labelY, paint);
        }
        paint.setStrokeWidth(density);
        paint.setColor(xAxis.getAxisLineColor());
        float axisY = bottom ? contentBottom : contentTop;
        canvas.drawLine(contentLeft, axisY, contentRight, axisY, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty())
            return;
        Path path = new Path();
        for (int e = 0; e < entries.size(); e++) {
            // Entries are joined in list order, whatever their x indexes.
            float px = getXPosition(entries.get(e).getXIndex());
            float py = getYPosition(entries.get(e).getVal());
            if (e == 0)
                path.moveTo(px, py);
            else
                path.lineTo(px, py);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getCircleColor());
        // Circles are drawn after the line so they sit on top of it, all in the set's circle
        // colour.
        for (Entry e : entries)
            canvas.drawCircle(getXPosition(e.getXIndex()), getYPosition(e.getVal()), set.getCircleSize() * density, paint);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || !highlightIndicatorEnabled || highlight.getDataSetIndex() >= data.getDataSets().size())
            return;
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        Entry e = set.getEntryForXIndex(highlight.getXIndex());
        if (e == null)
            return;
        float px = getXPosition(e.getXIndex());
        float py = getYPosition(e.getVal());
        // Marks the point with a cross: a vertical line over the content height and a horizontal
        // line across its width.
        paint.setStrokeWidth(density);
        paint.setColor(set.getHighlightColor());
        canvas.drawLine(px, contentTop, px, contentBottom, paint);
        canvas.drawLine(contentLeft, py, contentRight, py, paint);
    }

    private void drawLegend(Canvas canvas, float textHeight, float gap) {
        if (!legend.isEnabled())
            return;
        // Legend items run left to right in one row along the bottom edge, each a coloured square
        // followed by the set label.
        float x = getPaddingLeft() + gap;
        float y = getHeight() - getPaddingBottom() - gap;
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - textHeight * 0.8f, x + textHeight * 0.8f, y, paint);
            x += textHeight * 0.8f + gap / 2;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + gap * 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off or no data, events are not consumed and go to the parent.
        if (!touchEnabled || data == null)
            return false;
        // The detector sees each event before the switch, so isInProgress is current when a move
        // is handled.
        if (scaleEnabled)
            scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                moved = false;
                scaled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the system touch slop counts as a move, so a
                // purely vertical swipe still ends as a tap.
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    moved = true;
                // Panning needs exactly one finger and no pinch in progress, so pan and zoom never
                // act on the same event.
                if (dragEnabled && moved && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    panX += event.getX() - lastX;
                    clampPan();
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, lastX jumps to the other finger, so the next pan
                // step does not leap.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && !scaled)
                    selectAt(event.getX(), event.getY());
                break;
        }
        return true;
    }

    private void zoomAt(float focusX, float factor) {
        // Compares the current finger spans; when they are equal, the pinch still zooms.
        if (!pinchZoom && scaleDetector.getCurrentSpanX() < scaleDetector.getCurrentSpanY())
            return;
        int n = data == null ? 0 : data.getXVals().size();
        // With 10 x values the zoom caps at 5; with 2 or fewer it stays at 1.
        float newZoom = Math.max(1f, Math.min(zoom * factor, Math.max(1f, n / 2f)));
        float focus = focusX - contentLeft;
        // Keeps the point under the fingers fixed: at 100 px into the content with panX 0, zooming
        // from 1 to 2 makes panX -100, and that point stays at 100 px.
        panX = focus - (focus - panX) * newZoom / zoom;
        zoom = newZoom;
        clampPan();
        invalidate();
    }

    private void clampPan() {
        float width = contentRight - contentLeft;
        // Pan is capped at 0, which puts the first x value at the left edge, and at width - width
        // * zoom, which puts the last at the right edge; at zoom 1 it is always 0.
        panX = Math.min(0, Math.max(panX, width - width * zoom));
    }

    /**
     * Selects the point at the x index nearest to the tap, of the line nearest to it there, and
     * tells the listeners; a tap where no line has a point clears the selection.
     */
    private void selectAt(float x, float y) {
        if (!highlightEnabled)
            return;
        int n = data.getXVals().size();
        int xIndex = 0;
        // Inverts getXPosition and rounds to the nearest index, then clamps it so taps beyond
        // either end pick the first or last x value.
        if (n > 1)
            xIndex = Math.round((x - contentLeft - panX) / ((contentRight - contentLeft) * zoom / (n - 1)));
        xIndex = Math.max(0, Math.min(n - 1, xIndex));
        Entry best = null;
        int bestSet = -1;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            Entry e = sets.get(s).getEntryForXIndex(xIndex);
            // Among the sets with an entry at that x, the point vertically closest to the tap
            // wins; on a tie the earlier set keeps it.
            if (e != null && (best == null || Math.abs(getYPosition(e.getVal()) - y) < Math.abs(getYPosition(best.getVal()) - y))) {
                best = e;
                bestSet = s;
            }
        }
        if (best == null) {
            highlight = null;
            if (valueListener != null)
                valueListener.onNothingSelected();
        } else {
            Highlight selected = new Highlight(xIndex, bestSet);
            highlight = selected;
            if (valueListener != null)
                valueListener.onValueSelected(best, bestSet, selected);
        }
        // Redraws so the cross appears at the new selection or disappears when it is cleared.
        invalidate();
    }
}
