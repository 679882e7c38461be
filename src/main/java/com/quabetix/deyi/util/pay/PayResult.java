/*
 * Reads resultStatus from a payment result string. parse() must run before getResultStatus(),
 * which stays null until then, and also when no part carries that key.
 */
package com.quabetix.deyi.util.pay;

/**
 * 支付宝支付结果：从 resultStatus={...};result={...};memo={...} 取出 resultStatus
 */
public class PayResult {
	private final String raw;
	private String resultStatus;

	public PayResult(String raw) {
		this.raw = raw;
	}

	public void parse() {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				// One pair of braces is stripped, so "resultStatus={abc}" yields "abc".
				value = value.substring(1, value.length() - 1);
			}
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
