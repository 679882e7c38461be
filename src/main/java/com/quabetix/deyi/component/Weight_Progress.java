/*
 * Compound view that inflates a layout into itself. The layout holds a rotating image and three
 * text fields for a value, a description and a result. Callers fill the texts through setters,
 * choose a small or big style, and start or stop an endless rotation of the image. The view fields
 * are public, so callers may also reach the child views directly.
 */
package com.quabetix.deyi.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class Weight_Progress extends RelativeLayout{
    private LayoutInflater inflater;
    private View rootView;

    public TextView descText;
    public ImageView progressImage;
    public TextView resultText;
    public TextView valueText;
    
    private int durationMs = 3000;

    private ObjectAnimator rotationAnimator;

    public Weight_Progress(Context context) {
        this(context, null);
    }

    public Weight_Progress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weight_Progress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        // Passing this view as the parent attaches the inflated layout to it, so the returned root
        // is this view itself.
        rootView = inflater.inflate(R.layout.circle_rotation, this);
        bindViews(rootView);
    }

    private void bindViews(View rootView){
        progressImage = (ImageView) rootView.findViewById(R.id.roundImage);
        valueText = (TextView) rootView.findViewById(R.id.valueText);
        descText = (TextView) rootView.findViewById(R.id.descUp);
        resultText = (TextView) rootView.findViewById(R.id.result);
    }

    /**
     * 设置开始旋转
     */
    public void startRotation(){
        rotationAnimator = new ObjectAnimator();
        // Turns the image from 0 to 360 degrees once every durationMs, 3000 ms by default. It
        // repeats without end until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(progressImage,"rotation",0f,360f);
        rotationAnimator.setDuration(durationMs);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }
    /**
     * 停止旋转
     */
    public void stopRotation(){
        // Does nothing if startRotation was never called, because the animator field is still null
        // then.
        if(rotationAnimator != null)
            rotationAnimator.cancel();
    }
    /**
     * 设置大号旋转
     */
    public void setBigStyle(String desc){
        // Switches to the bold drawable and sets the value text to 20 sp and the result and
        // description texts to 18 sp. setSmallStyle changes only the drawable and description, so
        // these sizes remain afterwards.
        setProgressImg(R.drawable.circle_rotation_bold);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        descText.setText(desc);
    }
    /**
     * 设置描述
     */
    public void setDesc(String desc){
        descText.setText(desc);
    }
    /**
     * 设置图像
     */
    public void setProgressImg(int resId){
        // Sets the drawable as the image view's background rather than its image source.
        progressImage.setBackgroundResource(resId);
    }

    /**
     * 设置检测结果
     */
    public void setResult(String result){
        resultText.setText(result);
    }
    /**
     * 设置小号旋转
     */
    public void setSmallStyle(String desc){
        // Restores the regular drawable and sets the description but leaves text sizes as they
        // are.
        setProgressImg(R.drawable.circle_rotation);
        descText.setText(desc);
    }
    /**
     * 设置数值
     */
    public void setValue(String value) {
        valueText.setText(value);
    }
}
