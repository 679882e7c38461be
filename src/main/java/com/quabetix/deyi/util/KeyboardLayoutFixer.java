/*
 * Keeps an activity's content view as tall as the part of the window left visible, so a soft
 * keyboard does not cover it. assist attaches a global layout listener to the first child of
 * android.R.id.content; on each layout pass resizeContent measures the visible frame and, only
 * when that height changed, sets the child's height and requests layout.
 */
package com.quabetix.deyi.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 用于修正输入键盘弹出时页面布局的高度
 *
 */
public class KeyboardLayoutFixer {

    private View contentView;

    /**
     * The last visible height that was applied; it starts at 0, so the first pass with a nonzero
     * height resizes.
     */
    private int visibleHeight;

    private FrameLayout.LayoutParams contentParams;

    /**
     * 调用此方法修正页面布局
     */
    public static void assist(Activity activity) {
        // The new instance stays reachable only through the listener its constructor registers.
        new KeyboardLayoutFixer(activity);
    }

    private KeyboardLayoutFixer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.
                findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void resizeContent() {

        int currVisibleHeight = computeVisibleHeight();

        if (currVisibleHeight != visibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();

            // 键盘弹出时
            if(rootHeight-currVisibleHeight>rootHeight/4){
                contentParams.height = rootHeight - (rootHeight - currVisibleHeight);
            }else{
                contentParams.height = rootHeight;
            }

            contentView.requestLayout();
            visibleHeight = currVisibleHeight;
        }

    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
