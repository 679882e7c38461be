// Stand-in for the Tencent XG push SDK (not available): a pushed text message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String title;
	private final String content;

	XGPushTextMessage(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage [title=" + title + ", content=" + content + "]";
	}
}
