package com.evdalix.uskitchen;

/**
 * Whether the screens hide their own header bar (rl_head_lop) because a host app shows one. The
 * SDK runs inside the app here, with its own headers shown, so every check answers false.
 */
final class DeviceTypeChecker {
	static final boolean HIDE_HEADER = false;

	static boolean isEmbedded() {
		return HIDE_HEADER;
	}

	static boolean shouldHideHeader() {
		return HIDE_HEADER;
	}

	static boolean isHeadHidden() {
		return HIDE_HEADER;
	}

	static boolean isSpecialDevice() {
		return HIDE_HEADER;
	}

	static boolean shouldHideHead() {
		return HIDE_HEADER;
	}
}
