/*
 * Holds the single text view of a reply row for reuse across recycled views.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

public class ReplyViewHolder {
	public TextView text;
}
