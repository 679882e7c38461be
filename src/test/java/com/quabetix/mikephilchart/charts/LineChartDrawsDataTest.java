/*
 * Draws a three-entry LineChart over four x labels into a 400 by 300 bitmap and checks pixel
 * colours at spots the chart maps from x index and value, then taps it and checks what the
 * selection listener received. Each test gets a fresh, laid-out chart from chart(), whose listener
 * fills the selected and nothing fields.
 */
package com.quabetix.mikephilchart.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.listener.OnChartValueSelectedListener;
import com.quabetix.mikephilchart.utils.Highlight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics makes Canvas really rasterize into the bitmap, so getPixel sees what the chart
 * drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartDrawsDataTest {

    private final Entry low = new Entry(10f, 0);
    /**
     * Kept as fields so the tap test can use assertSame: the listener must hand back this very
     * object, and high, value 40 at x index 2, is the topmost point.
     */
    private final Entry high = new Entry(40f, 2);
    private Entry selected;
    private int nothing;

    private LineChart chart() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        // With the grid background off, pixels where nothing is drawn stay transparent, as the
        // alpha check in the first test expects.
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        LineDataSet set = new LineDataSet(new ArrayList<Entry>(Arrays.asList(low, new Entry(20f, 1), high)), "water");
        set.setColor(Color.BLUE);
        set.setCircleColor(Color.RED);
        set.setLineWidth(4f);
        // Four labels but entries only at indices 0 to 2, so index 3 has a slot on the axis and no
        // point.
        chart.setData(new LineData(Arrays.asList("a", "b", "c", "d"), Arrays.asList(set)));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                selected = entry;
            }

            public void onNothingSelected() {
                nothing++;
            }
        });
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        return chart;
    }

    private static Bitmap draw(LineChart chart) {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsEachValueAtItsXLabelAndHeight() {
        LineChart chart = chart();
        Bitmap bitmap = draw(chart);
        // circles at the points, the higher value higher up, the line between them
        assertEquals(Color.RED, bitmap.getPixel((int) chart.getXPosition(0), (int) chart.getYPosition(10f)));
        assertEquals(Color.RED, bitmap.getPixel((int) chart.getXPosition(2), (int) chart.getYPosition(40f)));
        assertEquals(true, chart.getYPosition(40f) < chart.getYPosition(10f));
        // Halfway between index 1 (value 20) and index 2 (value 40), the straight segment is at
        // value 30, so that pixel is the blue line.
        float midX = (chart.getXPosition(1) + chart.getXPosition(2)) / 2;
        assertEquals(Color.BLUE, bitmap.getPixel((int) midX, (int) chart.getYPosition(30f)));
        // four labels over the width: index 3 has no point, so the line ends at index 2
        float after = (chart.getXPosition(2) + chart.getXPosition(3)) / 2;
        // Alpha 0 there means nothing was painted after the last entry.
        assertEquals(0, Color.alpha(bitmap.getPixel((int) after, (int) chart.getYPosition(40f))));
    }

    @Test
    public void tapSelectsNearestPointAndTapWithoutPointSelectsNothing() {
        LineChart chart = chart();
        draw(chart);
        // Five pixels right of the point at index 2 still picks that nearest entry.
        tap(chart, chart.getXPosition(2) + 5, chart.getYPosition(40f));
        assertSame(high, selected);
        assertEquals(2, chart.getHighlight().getXIndex());
        // Index 3 has no entry, so a tap there at y 50 selects nothing: onNothingSelected runs
        // once and the highlight is cleared.
        tap(chart, chart.getXPosition(3), 50);
        assertEquals(1, nothing);
        assertNull(chart.getHighlight());
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
