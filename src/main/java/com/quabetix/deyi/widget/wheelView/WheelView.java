/*
 * Draws the adapter's items around currentItem and sizes itself to the widest item plus the label
 * and extraSpace, with visibleItems rows each twice the text size tall. While dragging, each full
 * item height of offset becomes an index step, and the remainder shifts the drawing until the
 * finger lifts.
 */
package com.quabetix.deyi.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quabetix.deyi.widget.wheelView.adapter.WheelAdapter;

/**
 * A vertical wheel of items: the current one sits in the middle (dark, with the label after it),
 * the others above and below fade out. Dragging turns the wheel one item per item height.
 */
public class WheelView extends View {

	/** Text size in px. */
	public int textSize;
	/** Extra width in px added to the widest item. */
	public int extraSpace;

	private WheelAdapter adapter;
	private int visibleItems = 5;
	private String label;
	private int currentItem;
	private float lastY;
	private float dragOffset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = (int) (18 * getResources().getDisplayMetrics().density);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the old index when the new adapter still has it, and otherwise moves to the last
		// item. An empty adapter gives -1, which setCurrentItem ignores.
		setCurrentItem(Math.min(currentItem, adapter.getItemsCount() - 1));
		requestLayout();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCurrentItem(int index) {
		// An out-of-range index, or a call made before any adapter is set, is ignored and leaves
		// currentItem as it was.
		if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
			currentItem = index;
			invalidate();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int itemHeight() {
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		float width = 0;
		for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
			width = Math.max(width, paint.measureText(adapter.getItem(i)));
		}
		if (label != null) {
			width += paint.measureText(label);
		}
		setMeasuredDimension(resolveSize((int) width + extraSpace + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		float centerY = getHeight() / 2f + dragOffset;
		// The default 5 draws rows -2..2. An even count such as 4 also draws -2..2, which is five
		// rows.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = adapter.getItem(index) + (i == 0 && label != null ? label : "");
			// Adding textSize / 3 lowers the baseline so the text sits near the middle of its row.
			canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight() + textSize / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragOffset = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down 2.5 item heights from item 5 steps to item 3 and leaves half an item
			// of offset; at item 0 the loop stops.
			while (dragOffset >= itemHeight() && currentItem > 0) {
				currentItem--;
				dragOffset -= itemHeight();
			}
			while (dragOffset <= -itemHeight() && currentItem < adapter.getItemsCount() - 1) {
				currentItem++;
				dragOffset += itemHeight();
			}
			// At the first or last item, pulling further that way is dropped, so the wheel never
			// slides past its end.
			if ((currentItem == 0 && dragOffset > 0) || (currentItem == adapter.getItemsCount() - 1 && dragOffset < 0)) {
				dragOffset = 0;
			}
			break;
		default:
			// Finger up or cancel snaps the drawing back onto the current item.
			dragOffset = 0;
			break;
		}
		invalidate();
		return true;
	}
}
