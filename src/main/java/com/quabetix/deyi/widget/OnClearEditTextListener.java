/*
 * Callback receiving a ClearEditText's contents after every text change.
 */
package com.quabetix.deyi.widget;

import android.text.Editable;

public interface OnClearEditTextListener {
	public abstract void onEditableChanged(Editable e);
}
