/*
 * A view that draws a ring in circleColor, sized from the view's width, with a progress arc or
 * filled wedge over it in circleProgressColor. Colors, sizes, the maximum and the style come from
 * the RoundProgressBar styleable attributes at construction, each with a default. The plain
 * setters only store values, while setProgress clamps to max and requests a redraw that can come
 * from any thread. A style of 0 draws a stroked arc, 1 draws a filled wedge, and any other value
 * draws only the ring.
 */
package com.quabetix.deyi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quabetix.deyi.R;

public class RoundProgressBar extends View {
	public int backgroundColor;
    // 画笔对象
    private Paint paint;
    // 圆环颜色
    private int circleColor;
    // 圆环进度颜色
    private int circleProgressColor;
    // 中间进度百分比字符串的颜色
    private int textColor;

    // 中间进度百分比字符串的字体
    private float textSize;

    // 圆环的宽度
    private float roundWidth;
    private float defaultStrokeWidth = 10;
    // 最大进度
    private int max;
    // 当前进度
    private int progress;
    // 进度的风格，实心或者空心
    private int style;

    private boolean filled;

    /**
     * Canvas angles start at 3 o'clock and increase clockwise, so -90 starts the arc at 12
     * o'clock.
     */
    private int startAngle = -90;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // Attributes are read by index into R.styleable.RoundProgressBar, so each index must match
        // the attribute order declared there.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(0, Color.RED);
        circleProgressColor = mTypedArray.getColor(
                1,
                Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);    //中间的Text 颜色

        // getDimension returns these defaults unscaled, so they are 15 px and 5 px rather than
        // density-adjusted values.
        textSize = mTypedArray.getDimension(5, 15);
        roundWidth = mTypedArray.getDimension(2, 5);
        // When no max attribute is given, progress runs from 0 to 100.
        max = mTypedArray.getInteger(6, 100);

        backgroundColor = mTypedArray.getColor(4, Color.parseColor("#acecf5"));

        filled = mTypedArray.getBoolean(7, true);

        style = mTypedArray.getInt(8, 0);

        //API中，自定义属性时，需要调用recycel()方法
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * These setters only store the value; the view changes on its next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int angle) {
        this.startAngle = angle;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * Synchronized on this view, like setMax, getProgress and setProgress, so those calls exclude
     * each other.
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; onDraw checks for max 0 before dividing by it for the arc.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        // Neither re-clamps the current progress nor redraws, so progress can stay above a lowered
        // max until the next setProgress.
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw; values above max are clamped, so with max 100 a call with 150
        // stores 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }


    // 当需要绘图时调用
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both x and y of the center, so the ring fits a square area of
        // the view's width. Insetting the radius by half the stroke keeps the stroke inside, e.g.
        // a width of 200 and a roundWidth of 10 give center 100 and radius 95.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        Log.e("log","" + centre);

        // 画进度百分比
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        paint.measureText(percent + "%");
        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor); // 设置进度的颜色
        // The same square as the ring, so the arc lies on top of it.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // Integer math multiplies before dividing to keep precision; progress 25 of 100
                // sweeps 90 degrees and 1 of 3 sweeps 120, while max 0 sweeps nothing instead of
                // dividing by zero.
                canvas.drawArc(oval, startAngle, max == 0 ? 0 : 360 * progress / max, false, paint); // 根据进度画圆弧，
                // 画出来的弧的两端是不是圆的，这有Paint的笔触样式有关
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0) {
                    // useCenter true closes the arc to the center, giving a wedge; nothing is
                    // drawn at zero progress or when max is 0.
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint);
                }
                break;
            }
            default:
                break;
        }

    }
}
