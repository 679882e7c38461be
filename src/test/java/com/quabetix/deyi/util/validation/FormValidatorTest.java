/*
 * Checks FormValidator's phone, code and password rules with one valid and several refused inputs.
 * Each failure leaves its message in the static errorMessage.
 */
package com.quabetix.deyi.util.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account screens' input rules and the message each failure shows. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

	/**
	 * Each check is called before errorMessage is read, so the message comes from that call.
	 */
	private static void refused(boolean ok, String message) {
		assertFalse(ok);
		assertEquals(message, FormValidator.errorMessage);
	}

	@Test
	public void mobileCodeAndPasswordRules() {
		refused(FormValidator.checkMobile(""), "请输入手机号");
		// Ten digits is one short, so the number is refused.
		refused(FormValidator.checkMobile("1380000000"), "请输入正确的手机号");
		assertTrue(FormValidator.checkMobile("13800000001"));

		refused(FormValidator.checkCode(""), "请输入验证码");
		refused(FormValidator.checkCode("12a456"), "验证码为6位数字");
		// A leading zero is accepted; six digits is all a code needs.
		assertTrue(FormValidator.checkCode("012345"));

		refused(FormValidator.checkPassword(""), "请输入密码");
		// 5 and 17 characters lie just outside the 6 to 16 range.
		refused(FormValidator.checkPasswords("12345", "12345"), "密码长度为6-16位");
		refused(FormValidator.checkPasswords("12345678901234567", "12345678901234567"), "密码长度为6-16位");
		// With valid lengths, a mismatch gives its own message.
		refused(FormValidator.checkPasswords("123456", "123457"), "两次输入的密码不一致");
		assertTrue(FormValidator.checkPasswords("123456", "123456"));
	}
}
