/*
 * Checks profile editing through Simple_InputActivity, which each profile button opens for a
 * result under its own request code: 1002 for nickname, 1012 for height and 1011 for weight. A
 * nickname change is followed through UserModel's user and the server's user JSON. A
 * UserInfoActivity reopened from that model user must then show the new nickname.
 * UserBPInfoActivity refuses to save until both height and weight are nonzero.
 */
package com.quabetix.deyi.activity.profile;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belraria.framework.injection.LogicManagerFactory;
import com.google.gson.Gson;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** UserBPInfoActivity refuses a zero height or weight, then saves the typed ones. A nickname typed in Simple_InputActivity is saved by me/settings and shows when the profile reopens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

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
	public void nicknameSavedAndShownOnReopen() throws Exception {
		JSONObject user = loggedIn(server);
		UserInfoActivity profile = open(UserInfoActivity.class,
				new Intent().putExtra("user", new Gson().fromJson(user.toString(), USER.class)));
		click(profile, R.id.nickname_btn);
		ForResult<Simple_InputActivity> input = nextForResult(profile, Simple_InputActivity.class, 1002);
		// The input opens filled with the current nickname.
		assertEquals("得意用户", ((android.widget.EditText) input.screen.findViewById(R.id.edittext)).getText().toString());
		type(input.screen, R.id.edittext, "新昵称");
		click(input.screen, R.id.navi_right_text);
		input.done();
		UserModel model = LogicManagerFactory.getLogicManager(UserModel.class);
		// The model from LogicManagerFactory is polled until its user carries the new nickname,
		// and only then is the server's JSON checked.
		await(() -> model.user != null && "新昵称".equals(model.user.getNickname()));
		assertEquals("新昵称", user.getString("nickname"));
		profile.finish();

		USER saved = model.user;
		// Reopening from the model's user, not the first intent, shows the saved nickname together
		// with the unchanged height of 172cm.
		UserInfoActivity reopened = open(UserInfoActivity.class, new Intent().putExtra("user", saved));
		assertEquals("新昵称", ((Custom_UserinfoClickBtn) reopened.findViewById(R.id.nickname_btn)).getValue());
		assertEquals("172cm", ((Custom_UserinfoClickBtn) reopened.findViewById(R.id.height_btn)).getValue());
	}

	@Test
	public void bodyInfoNeedsHeightAndWeightThenSaves() throws Exception {
		// Zero height and weight make every save fail until both have been typed in.
		JSONObject user = loggedIn(server).put("height", 0).put("weight", 0);
		UserBPInfoActivity info = open(UserBPInfoActivity.class,
				new Intent().putExtra("user", new Gson().fromJson(user.toString(), USER.class)));
		// the birthday wheels open at the age shown, so confirming them unturned keeps it
		click(info, R.id.age_btn);
		tap(info.picker.getContentView().findViewById(com.talvatro.Id.btnSubmit));
		assertEquals("30", ((Custom_UserinfoClickBtn) info.findViewById(R.id.age_btn)).getValue());
		click(info, R.id.save_button);
		assertEquals("请正确输入个人信息", ShadowToast.getTextOfLatestToast());

		click(info, R.id.height_btn);
		ForResult<Simple_InputActivity> input = nextForResult(info, Simple_InputActivity.class, 1012);
		type(input.screen, R.id.edittext, "175");
		click(input.screen, R.id.navi_right_text);
		input.done();
		// Clearing toasts lets the next assertion prove a fresh refusal rather than read the
		// earlier one.
		ShadowToast.reset();
		click(info, R.id.save_button);
		assertEquals("请正确输入个人信息", ShadowToast.getTextOfLatestToast());

		click(info, R.id.weight_btn);
		input = nextForResult(info, Simple_InputActivity.class, 1011);
		type(input.screen, R.id.edittext, "60");
		click(input.screen, R.id.navi_right_text);
		input.done();
		// With height 175 and weight 60 now set the save goes through, and the age of 30 kept from
		// the untouched picker is stored too.
		click(info, R.id.save_button);
		await(info::isFinishing);
		assertEquals(175, user.getInt("height"));
		assertEquals(60, user.getDouble("weight"), 0);
		assertEquals(30, user.getInt("age"));
	}
}
