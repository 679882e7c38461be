package com.quabetix.deyi.util.validation;

import android.text.TextUtils;

import com.quabetix.deyi.util.Validator;

/**
 * 表单校验: mobile, SMS code and password checks of the account screens. A failed check leaves
 * the text the screen shows in errorMessage.
 */
public class FormValidator {

	public static String errorMessage = "";

	public static boolean checkMobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return fail("请输入手机号");
		}
		if (!Validator.isMobileNumber(mobile)) {
			return fail("请输入正确的手机号");
		}
		return true;
	}

	// 验证码: 6 位数字
	public static boolean checkCode(String code) {
		if (TextUtils.isEmpty(code)) {
			return fail("请输入验证码");
		}
		if (!code.matches("[0-9]{6}")) {
			return fail("验证码为6位数字");
		}
		return true;
	}

	// 密码: 6-16 位
	public static boolean checkPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			return fail("请输入密码");
		}
		if (password.length() < 6 || password.length() > 16) {
			return fail("密码长度为6-16位");
		}
		return true;
	}

	// 新密码和确认密码
	public static boolean checkPasswords(String password, String confirmPassword) {
		if (!checkPassword(password)) {
			return false;
		}
		if (!password.equals(confirmPassword)) {
			return fail("两次输入的密码不一致");
		}
		return true;
	}

	private static boolean fail(String message) {
		errorMessage = message;
		return false;
	}
}
