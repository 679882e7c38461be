/*
 * Callback that receives the BPRECORD chosen from a list.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.BPRECORD;

public interface BPRecordListener {

	public void onRecordSelected(BPRECORD record);
	
}
