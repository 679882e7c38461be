/*
 * Sets the profile's area from UserInfoActivity, which is handed the server's logged-in user
 * converted to USER with Gson. Province row 1 leads on to CityActivity, whose list has four
 * cities, and the chosen pair must reach both the server's user object and the province button.
 * Picking row 4 ends without a city screen.
 */
package com.quabetix.deyi.activity.area;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.profile.UserInfoActivity;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The area of the profile: provinces from me/city_list, then a city; a province without cities returns at once. */
@RunWith(RobolectricTestRunner.class)
public class AreaListTest {

	private StubServer server;
	private JSONObject user;
	private UserInfoActivity profile;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user = loggedIn(server);
		profile = open(UserInfoActivity.class,
				new Intent().putExtra("user", new Gson().fromJson(user.toString(), USER.class)));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void provinceThenCitySavedToProfile() throws Exception {
		click(profile, R.id.province_btn);
		ForResult<ProvinceActivity> pick = provinces(profile);
		tapRow((ListView) pick.screen.findViewById(R.id.province_list), 1);
		// The city screen is started for a result with code 1004; city.done() must come before
		// pick.done() so the province screen gets the city before it returns to the profile.
		ForResult<CityActivity> city = nextForResult(pick.screen, CityActivity.class, 1004);
		ListView cities = (ListView) city.screen.findViewById(R.id.province_list);
		assertEquals(4, cities.getAdapter().getCount());
		tapRow(cities, 2);
		city.done();
		pick.done();

		// The server's user object is polled until the profile's update request arrives.
		await(() -> "深圳".equals(user.optString("city")));
		assertEquals("广东", user.optString("province"));
		// The button shows the province and the city joined by two spaces.
		assertEquals("广东  深圳", ((Custom_UserinfoClickBtn) profile.findViewById(R.id.province_btn)).getValue());

		click(profile, R.id.province_btn);
		ForResult<ProvinceActivity> again = provinces(profile);
		tapRow((ListView) again.screen.findViewById(R.id.province_list), 4);
		again.done();
		await(() -> "上海".equals(user.optString("province")));
	}
}
