/*
 * Runs a full registration against a server started and stopped around each test. The verify
 * screen is checked for its protocol link, the empty-mobile toast, a wrong code, the resend
 * cooldown and its reset after 61 s of looper time. The code the server issued is then typed and
 * carries the flow to the password and info screens, where nickname, gender, age and area come
 * from sub-screens and popups. The last user in the server's "users" list must hold every entered
 * value, and its uid must equal the one saved in UserPrefs.
 */
package com.quabetix.deyi.activity.account;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.WebViewActivity;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.deyi.activity.profile.Simple_InputActivity;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.stubserver.StubServer;
import com.talvatro.Id;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A new mobile registers with the code the server texted, through password and profile, onto the main screen logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void newMobileRegistersThroughAllSteps() throws Exception {
		Register_VerifyActivity verify = open(Register_VerifyActivity.class, new Intent());
		click(verify, R.id.protocol_view);
		WebViewActivity protocol = next(verify, WebViewActivity.class);
		// The protocol page is served from the server's own root URL.
		assertEquals(server.rootUrl() + "/web/protocol.html",
				shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());

		// With the mobile field empty, asking for a code only shows a toast.
		click(verify, R.id.txt_get_verify_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(verify, R.id.edt_mobile, "13700000003");
		click(verify, R.id.txt_get_verify_code);
		// Reads the code the server issued for this mobile, so the test can type both a wrong and
		// a right one.
		String code = smsCode(server, "13700000003");
		TextView getCode = (TextView) verify.findViewById(R.id.txt_get_verify_code);
		await(() -> getCode.getText().toString().startsWith("重新获取"));
		// Picks a value sure to differ from the real code: 111111 when the code is 000000,
		// otherwise 000000.
		type(verify, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
		click(verify, R.id.btn_next);
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		click(verify, R.id.txt_get_verify_code);
		// A code was sent less than 60 s ago, so asking again is refused.
		assertEquals("60秒内不能重复获取", ShadowToast.getTextOfLatestToast());
		// 61 s of looper time runs the countdown past its 60 s end, so the button text resets.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", getCode.getText().toString());

		type(verify, R.id.edt_verify_code, code);
		click(verify, R.id.btn_next);
		Register_PasswordActivity password = next(verify, Register_PasswordActivity.class);
		type(password, R.id.edt_new_password, "abc123");
		type(password, R.id.edt_confirm_password, "abc123");
		click(password, R.id.btn_next);
		Register_InfoActivity info = next(password, Register_InfoActivity.class);

		click(info, R.id.btn_nickname);
		// The info screen must start the nickname input with request code 1002; done() hands its
		// result back.
		ForResult<Simple_InputActivity> name = nextForResult(info, Simple_InputActivity.class, 1002);
		type(name.screen, R.id.edittext, "小明");
		click(name.screen, R.id.navi_right_text);
		name.done();
		click(info, R.id.btn_gender);
		// Taps the picker's first field, which the server later stores as 男.
		tap(info.genderPicker.firstField);
		click(info, R.id.btn_age);
		// Submits the age popup unchanged; the assertion reads the expected value back from
		// ageButton.
		popupClick(Id.btnSubmit);
		click(info, R.id.btn_area);
		ForResult<ProvinceActivity> area = provinces(info);
		// Row 4 is 上海, a province without cities, so the picker returns without a city screen.
		tapRow((ListView) area.screen.findViewById(R.id.province_list), 4);
		area.done();
		click(info, R.id.submit_btn);
		started(info, EcmobileMainActivity.class);

		JSONArray users = server.list("users");
		// The last entry is the one this registration appended.
		JSONObject user = users.getJSONObject(users.length() - 1);
		assertEquals("13700000003", user.getString("mobile"));
		assertEquals("abc123", user.getString("password"));
		assertEquals("小明", user.getString("nickname"));
		assertEquals("男", user.getString("gender"));
		assertEquals(info.ageButton.getValue(), user.getString("age"));
		assertEquals("上海", user.getString("province"));
		assertEquals(user.getString("uid"), UserPrefs.getUid());
	}
}
