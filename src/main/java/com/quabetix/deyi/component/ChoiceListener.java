/*
 * Receives ChoiceDialog's result with its context: index 1 for confirm, 0 for cancel.
 */
package com.quabetix.deyi.component;

import android.content.Context;

public interface ChoiceListener {
	public abstract void updateChoose(Context context, int index);
}
