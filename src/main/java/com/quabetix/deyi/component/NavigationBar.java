/*
 * Inflates navigation_bar into itself, keeps the back, title, right-image and right-text views,
 * and sends their clicks through one onClick to the listener. The constructor applies the XML
 * attributes once. The show, hide, enable and setter methods change the same views later. The
 * right image and the right text both report as onRightClick, so a listener cannot tell which one
 * was tapped.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetix.deyi.R;

/**
 * 页面顶部导航栏: 左边返回键, 中间标题, 右边图片键或文字键.
 * 标题和右键可在布局里用 naviTitle / naviRightText / naviRightImage / naviShowBack 设定.
 */
public class NavigationBar extends RelativeLayout implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView rightImage;
    private TextView rightText;
    private NavigationBarListener listener;

    public NavigationBar(Context context) {
        // Delegates with null attrs, so only the attribute defaults in the two-argument
        // constructor apply.
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root makes the inflated views children of the bar, so
        // findViewById finds them on the bar itself.
        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);
        backButton = (ImageView) findViewById(R.id.navi_back);
        titleText = (TextView) findViewById(R.id.navi_title);
        rightImage = (ImageView) findViewById(R.id.navi_right_image);
        rightText = (TextView) findViewById(R.id.navi_right_text);
        backButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightText.setOnClickListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        titleText.setText(a.getString(R.styleable.NavigationBar_naviTitle));
        // INVISIBLE, unlike GONE, keeps the back button's space, so the title does not shift when
        // it is hidden.
        backButton.setVisibility(a.getBoolean(R.styleable.NavigationBar_naviShowBack, true) ? VISIBLE : INVISIBLE);
        Drawable image = a.getDrawable(R.styleable.NavigationBar_naviRightImage);
        // Each right view keeps its state from the layout unless its image or text attribute is
        // given.
        if (image != null) {
            rightImage.setImageDrawable(image);
            rightImage.setVisibility(VISIBLE);
        }
        String text = a.getString(R.styleable.NavigationBar_naviRightText);
        if (text != null) {
            rightText.setText(text);
            rightText.setVisibility(VISIBLE);
        }
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    /** 恢复默认: 显示返回键和右边图片键 */
    public void init() {
        // Leaves the right text and the enabled state as they are.
        showBackButton();
        showRightButton();
    }

    public void setNavigationBarListener(NavigationBarListener listener) {
        this.listener = listener;
    }

    public void setNaviTitle(String title) {
        titleText.setText(title);
    }

    public void showBackButton() {
        backButton.setVisibility(VISIBLE);
    }

    public void showRightButton() {
        rightImage.setVisibility(VISIBLE);
    }

    /**
     * Hides both right views, whereas hideRightImage hides only the image.
     */
    public void hideRightButton() {
        rightImage.setVisibility(GONE);
        rightText.setVisibility(GONE);
    }

    public void hideRightImage() {
        rightImage.setVisibility(GONE);
    }

    public void showRightText() {
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void enableRightButton() {
        rightImage.setEnabled(true);
        rightText.setEnabled(true);
    }

    /**
     * Disabled views take no clicks, so onRightClick is not called until enableRightButton runs.
     */
    public void disableRightButton() {
        rightImage.setEnabled(false);
        rightText.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped.
        if (listener == null) {
            return;
        }
        if (v == backButton) {
            listener.onLeftClick();
        } else {
            listener.onRightClick();
        }
    }
}
