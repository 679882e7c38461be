// Stand-in for the Tencent XG push SDK (not available): a registration result.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private String token;

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + "]";
	}
}
