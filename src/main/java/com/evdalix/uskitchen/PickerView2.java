/*
 * A vertical wheel picker that draws a list of strings with the item at mCurrentSelected centered
 * and its neighbours above and below, each scaled and faded by a parabola of its distance from the
 * center. A drag accumulates an offset in mMoveLen, and each time the offset passes half a row
 * spacing, one element of the list is rotated from one end to the other, so the selected index
 * stays fixed while the content shifts like a ring. Lifting the finger schedules a
 * PickerView2TimerTask every 10 ms, built with this view and updateHandler. performSelect hands
 * the current item to the listener. Drawing is gated by isInit, which only onMeasure sets, and it
 * expects setData to have supplied String elements.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 描述:   自定义滚动控件
 */

public class PickerView2 extends View {

    //选中的元素
    private int mCurrentSelected;
    //绘图的Paint
    private Paint mPaint;
    //控件的高度
    private int mViewHeight;
    //控件的宽度
    private int mViewWidth;
    //设置数据
    private List mDataList;
    //滚动的监听事件
    private StringCallback mSelectListener;
    //回滚动画的定时器
    private Timer timer;
    /**
     * The single pending settle task; it is cancelled on touch down, replaced on lift and
     * cancelled on detach, so at most one task scheduled by this view is live at a time.
     */
    PickerView2TimerTask mTask;
    //滑动速度
    static final float SPEED = 2;
    //每个字体之间的间距
    static final float MARGIN_ALPHA = 2.8f;
    //手指按下时的Y值
    private float mLastDownY;
    //滑动的距离
    float mMoveLen = 0;
    //是否初始化完毕
    private boolean isInit = false;

    /**
     * Used for the non-selected rows, and restored on the paint after every draw.
     */
    private int mColorText = 0x333333;

    static final String TAG = "PickerView";
    //提供可调节的最大最小字体.Alpha(透明度)根据这个差值判断
    private float mMinTextSize = 40;
    /**
     * Both text sizes are overwritten in onMeasure (max is a quarter of the height, min is half of
     * max), so these defaults matter only until the first measure. The row spacing is MARGIN_ALPHA
     * * mMinTextSize: with a height of 400, min is 50 and the spacing is 140.
     */
    private float mMaxTextSize = 80;
    //可调节的最大最小Alpha值(透明度)
    private float mMaxTextAlpha = 255;
    /**
     * Alpha is interpolated between these two values with the same parabola scale that is used for
     * text size.
     */
    private float mMinTextAlpha = 120;

    //定时器跳转的Handler
    Handler updateHandler = new PickerView2Handler(this);

    /**
     * 手指按下*
     */
    private void doDown(MotionEvent event) {
        //取消正在进行的回滚
        if (mTask != null) {
            // A new touch stops any settle animation so that it does not fight the finger for
            // mMoveLen.
            mTask.cancel();
            mTask = null;
        }
        // Records the start point, so that doMove adds only the movement since the previous event.
        mLastDownY = event.getY();
    }

    /**
     * 手指拖动的时候根据坐标系求当前拖动距离*
     */
    private void doMove(MotionEvent event) {
        mMoveLen += (event.getY() - mLastDownY);

        // With a spacing of 140 the threshold is 70. If mMoveLen reaches 75, the tail moves to the
        // head and the offset becomes 75 - 140 = -65, so the same pixels now belong to the
        // previous item. Only one rotation happens per event, so a very fast move can leave an
        // offset larger than one row until the next event.
        if (mMoveLen > MARGIN_ALPHA * mMinTextSize / 2) {//文字向下滚动，加载上一个文字
            moveTailToHead();
            mMoveLen = mMoveLen - MARGIN_ALPHA * mMinTextSize;
        } else if (mMoveLen < -MARGIN_ALPHA * mMinTextSize / 2) {//文字向上滚动，加载下一个文字
            moveHeadToTail();
            mMoveLen = mMoveLen + MARGIN_ALPHA * mMinTextSize;
        }
        mLastDownY = event.getY();
        invalidate();
    }


    /**
     * 手指抬起*
     */
    private void doUp(MotionEvent event) {
        //抬起手后，回到默认数据的位置
        if (Math.abs(mMoveLen) < 0.0001) {
            mMoveLen = 0;
            return;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        // Starts immediately and repeats every 10 ms on the shared Timer.
        mTask = new PickerView2TimerTask(this, updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    //绘图
    private void drawData(Canvas canvas) {
        // 先绘制选中的text再往上往下绘制其余的text
        float scale = parabola(mViewHeight / 4.0f, mMoveLen);

        // The scale is 1 at the center and 0 at a quarter of the height or more. For example, with
        // a height of 400 the zero point is 100; an offset of 50 gives a scale of 0.75 and a size
        // of 50 + 50 * 0.75 = 87.5.
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        // The selected row is drawn white; the other rows use mColorText.
        mPaint.setColor(Color.rgb(255, 255, 255));
        //根据scale计算alpha
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));

        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);

        /******************************绘制数字**********************************/
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // top is negative and bottom is positive, so subtracting their average moves the baseline
        // until the glyphs are vertically centered on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText((String) mDataList.get(mCurrentSelected), x, baseline, mPaint);

        //循环加载上面的数据
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            // These loops stop at the list bounds, so the number of rows drawn above and below
            // depends on where mCurrentSelected sits in the list.
            drawOtherText(canvas, i, -1);
        }
        //循环加载下面的数据
        for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
    }

    /**
     * @param canvas
     * @param position 距离mCurrentSelected的差值
     * @param type     1表示向下绘制，-1表示向上绘制
     */
    private void drawOtherText(Canvas canvas, int position, int type) {
        // d is the row's distance from the center. For example, with a spacing of 140, position 1,
        // type -1 (above) and mMoveLen 30, d = 140 - 30 = 110, which gives y = center - 110; a
        // downward drag pulls the upper rows closer.
        float d = MARGIN_ALPHA * mMinTextSize * position + type * mMoveLen;
        float scale = parabola(mViewHeight / 4.0f, d);
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        // setAlpha on the next line replaces the alpha part of this color.
        mPaint.setColor(mColorText);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + type * d);

        /******************************绘制数字*****************************************/
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText((String) mDataList.get(mCurrentSelected + type * position),
                x, baseline, mPaint);
    }

    //抛物线
    private float parabola(float zero, float x) {
        // The function 1 - (x/zero)^2 is symmetric and is clamped at 0 once |x| exceeds zero, so
        // distant rows stay at the minimum size and alpha.
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    /**
     * 把第一个元素移到末尾*
     */
    private void moveHeadToTail() {

        // The rotation keeps the list as a ring. It mutates the list passed to setData, and it
        // throws if the list is empty.
        String head = (String) mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    /**
     * 把最后一个元素移到开头*
     */
    private void moveTailToHead() {
        String tail = (String) mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    public PickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerView2(Context context) {
        super(context);
        init();
    }

    // 初始化数据
    private void init() {
        // The timer can be cancelled and nulled on detach, and it is recreated on attach.
        timer = new Timer();
        mDataList = new ArrayList<String>();
        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条属性
        mPaint.setStyle(Paint.Style.FILL);
        // With center alignment, x = width/2 is the middle of each string.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mColorText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the timer that onDetachedFromWindow cancelled, so the view can be detached and
        // attached again.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the settle task and the timer so that no ticks arrive after the view leaves the
        // window.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // isInit is false until the first onMeasure, because text sizes and the center depend on
        // the measured size.
        if (isInit) {
            drawData(canvas);
        }
        mPaint.setColor(mColorText);
    }

    //测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算控件的宽高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取控件的高度
        mViewHeight = getMeasuredHeight();
        //获取控件的宽度
        mViewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        mMaxTextSize = mViewHeight / 4.0f;
        // The min size is an eighth of the height, which also sets the row spacing to 2.8/8 of the
        // height.
        mMinTextSize = mMaxTextSize / 2f;
        isInit = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled; returning true keeps this view receiving the rest of
        // the gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;

            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
        }
        return true;
    }

    /**
     * 设置选中监听*
     */
    public void setOnSelectListener(StringCallback listener) {
        mSelectListener = listener;
    }

    /**
     * 把选中的内容通知监听
     */
    final void performSelect() {
        if (mSelectListener != null) {
            // Casts to String, so the list given to setData must hold Strings.
            mSelectListener.onResult((String) mDataList.get(mCurrentSelected));
        }
    }

    /**
     * 获取选中的内容*
     */
    public String getData() {
        return (String) mDataList.get(mCurrentSelected);
    }

    /**
     * 设置数据*
     */
    public void setData(List datas) {
        // Stores the caller's list itself, so the later rotations reorder that same list.
        mDataList = datas;
        // Choosing the middle index leaves room for rows on both sides; an empty list gives index
        // 0.
        mCurrentSelected = datas.size() / 2;
        invalidate();
    }

    //设置选中的条目
    public void setSelected(int selected) {
        // Rotates the ring until the wanted item sits at the middle index. For example, with
        // [a,b,c,d,e,f] and 5 selected, distance = 3 - 5 = -2; two head-to-tail moves give
        // [c,d,e,f,a,b] with index 3 holding f.
        mCurrentSelected = selected;
        int distance = mDataList.size() / 2 - mCurrentSelected;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                mCurrentSelected--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                mCurrentSelected++;
            }
        }
        invalidate();
    }

    /**
     * 根据字符串选中
     *
     * @param selected
     */
    public void setSelected(String selected) {
        // Selects only the first matching string; if nothing matches, nothing changes.
        for (int i = 0; i < mDataList.size(); i++) {
            if (((String) mDataList.get(i)).equals(selected)) {
                this.setSelected(i);
                break;
            }
        }
    }
}
