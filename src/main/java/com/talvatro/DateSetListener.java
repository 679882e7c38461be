/*
 * Callback that receives the Date built from the popup's selection on submit, which may be null.
 */
package com.talvatro;

import java.util.Date;

public interface DateSetListener {
	abstract void onDateSelected(Date date);
}
