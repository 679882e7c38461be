// Stand-in for the Tencent XG push SDK (not available): a click on a notification shown by the SDK.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private long actionType;
	private String customContent;

	public long getActionType() {
		return actionType;
	}

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
	}
}
