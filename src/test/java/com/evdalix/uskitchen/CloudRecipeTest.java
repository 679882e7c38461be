/*
 * End-to-end tests of the cloud recipe screens against a stub server. A search opened by tag or by
 * content lists recipes, and a row opens a detail screen with ingredients and steps, from which a
 * step opens the step pager. The cooker helper logs in, registers labelled rice cookers on the
 * account, refreshes the device list and opens the first device's screen. The firstRecipe helper
 * follows that screen's recipe link to the first recipe, where the recipe can be sent to the
 * appliance. A fresh server is started before each test and stopped after it.
 */
package com.evdalix.uskitchen;

import static com.quabetix.deyi.activity.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.net.http.ParamList;
import com.quabetix.deyi.activity.Rows;
import com.quabetix.deyi.activity.Screens;
import com.quabetix.stubserver.StubServer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CloudRecipeTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = new StubServer().start();
		// the appliance screens' ding: any sound plays for 100 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws as a phone does: a recycled bitmap throws
	public void tagSearchListsRecipesAndDetailShowsIngredientsAndSteps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("100", KitchenUtil.login(app, "13700000004")); // an account with no appliance
		// The "tag" extra asks SearchActivity for a tag search; the stub's answer is expected to
		// hold three recipes.
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("tag", "电饭煲菜谱")).setup().get();
		// The results arrive asynchronously, so the test waits on the adapter's item count rather
		// than reading it at once.
		await(() -> search.resultAdapter.items.size() == 3);
		assertEquals("香菇滑鸡饭", ((TextView) search.resultAdapter.getView(0, null, null)
				.findViewById(MResource.getId("search_list_item_title"))).getText().toString());

		Rows.tapRow((ListView) search.findViewById(MResource.getId("search_list_view")), 1);
		// The detail screen is started for a result, and row 1 is expected to carry recipe id 102.
		Intent open = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(102, open.getIntExtra("id", 0));

		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		// The recipe and its step rows are filled asynchronously; two step rows are expected for
		// this recipe.
		await(() -> detail.recipe != null && detail.adapter.items.size() == 2);
		assertEquals("南瓜小米粥", detail.cookNameView.getText().toString());
		assertEquals("60分钟", detail.timeView.getText().toString());
		ListView ingredients = (ListView) detail.headerView.findViewById(MResource.getId("lv_material"));
		// The ingredient list lives in the detail list's header view, and this recipe has three
		// ingredients.
		assertEquals(3, ingredients.getAdapter().getCount());
		View window = detail.getWindow().getDecorView();
		// Draws the whole window into an off-screen bitmap of its own size, so every view on the
		// detail screen goes through draw once.
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		// no appliance to send the recipe to
		await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// With no appliance on the account, the detail screen shows this message and hides the
		// send link.
		assertEquals("没有可用设备", ((TextView) ShadowDialog.getLatestDialog().findViewById(MResource.getId("dia_msg"))).getText().toString());
		assertEquals(View.GONE, detail.menuSyncText.getVisibility());
		Screens.tap(ShadowDialog.getLatestDialog().findViewById(MResource.getId("dia_sub")));

		// the second step opens the step pages there
		Rows.tapRow((ListView) detail.findViewById(MResource.getId("detail_list_view")), 2);
		Intent stepIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
		CookStepActivity stepPage = Robolectric.buildActivity(CookStepActivity.class, stepIntent).setup().get();
		ViewPager pager = (ViewPager) stepPage.findViewById(MResource.getId("viewPager"));
		assertEquals(2, pager.getAdapter().getCount());
		// The pager index is zero-based and the detail list has a header at row 0, so step row 2
		// is expected to open page 1.
		assertEquals(1, pager.getCurrentItem());
		// back from there names the second step, the row it was opened from
		stepPage.onBackPressed();
		assertEquals(2, shadowOf(stepPage).getResultIntent().getIntExtra("currentPosition", 0));
	}

	@Test
	public void contentSearchPagesAndFindsNothingForUnknownWords() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("content", " 蛋糕 ")).setup().get();
		await(() -> search.resultAdapter.items.size() == 1);
		// The map value is compared as an Integer with 103, so a Long id would fail here.
		assertEquals(103, ((Map) search.resultAdapter.items.get(0)).get("id"));

		final SearchActivity none = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("content", "火锅")).setup().get();
		ListView list = (ListView) none.findViewById(MResource.getId("search_list_view"));
		// A search that finds nothing is expected to show a single footer view and leave the
		// adapter's items empty; both are polled because the answer is asynchronous.
		await(() -> list.getFooterViewsCount() == 1 && !none.resultAdapter.items.iterator().hasNext());
	}

	@Test
	public void chosenRecipeIsSentToTheApplianceWhoseStatusThenShowsIt() throws Exception {
		// One appliance on the account, R9001, labelled as model 02, which the status text below
		// expects to run the first recipe.
		RicecookerActivity cooker = cooker("R9001=000201020001", "13700000003", label("R9001", "02"));
		DetailActivity detail = firstRecipe(cooker);
		Screens.tap(detail.menuSyncText);
		// Tapping the send link is expected to end in this toast once the send succeeds.
		await(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		TextView status = (TextView) cooker.findViewById(MResource.getId("textViewStauts"));
		// The cooker screen opened before the send then reports the recipe's name followed by 工作中.
		await(() -> status.getText().toString().equals("香菇滑鸡饭 工作中"));
	}

	@Test
	public void recipeSentToAnApplianceWithoutItsProgramSaysSo() throws Exception {
		// the account's R9001 takes the recipe; the open cooker, an 01 model, has no program for it
		RicecookerActivity cooker = cooker("R9002=000201010001,R9001=000201020001", "13700000005",
				label("R9002", "01"), label("R9001", "02"));
		Screens.tap(firstRecipe(cooker).menuSyncText);
		await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// This message is what the screen shows when the appliance it opened has no program for
		// the chosen recipe.
		assertEquals("发送内容不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(MResource.getId("dia_msg"))).getText().toString());
	}

	/** Logs in to the kitchen cloud with an account holding the labelled rice cookers and opens the first one's screen as the device list does. */
	private static RicecookerActivity cooker(String appliances, String phone, String... labels) throws Exception {
		// The appliances go into a system property as comma-separated id=code pairs, set first in
		// the helper before login and device setup.
		System.setProperty("ulink.appliances", appliances);
		// A bare activity plays the device list: the screen KitchenUtil.redirect starts is read
		// from it afterwards.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("100", KitchenUtil.login(host, phone));
		// The labels, each a JSON object text, are packed into one JSON array and posted as the
		// account's "devs" parameter.
		JSONArray all = new JSONArray();
		for (String label : labels) {
			all.put(label);
		}
		List<BasicNameValuePair> devs = ParamList.create();
		devs.add(new BasicNameValuePair("devs", all.toString()));
		HttpPoster.post("/Home/User/setdevs", devs);
		// Re-reads the account's devices so getDevices holds the labels just posted; the first one
		// is opened, which in the two-appliance test is expected to be R9002.
		KitchenUtil.updateDevices();
		KitchenUtil.redirect(host, (Device) KitchenUtil.getDevices().get(0));
		return Robolectric.buildActivity(RicecookerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	/**
	 * Builds a device label whose key is the lower-cased id plus "key", so "R9001" gets
	 * "r9001key"; factory and product codes are fixed and only the model varies.
	 */
	private static String label(String id, String model) {
		return "{\"deviceid\":\"" + id + "\",\"devicekey\":\"" + id.toLowerCase() + "key\",\"name\":\"\",\"devicetype\":\"1\","
				+ "\"factorycode\":\"0002\",\"productcode\":\"01\",\"model\":\"" + model + "\",\"verson\":\"0001\"}";
	}

	/** The cooker's cloud-recipe link, the first recipe, scrolled to its "选择云菜谱". */
	private static DetailActivity firstRecipe(RicecookerActivity cooker) throws Exception {
		// The cooker's recipe link opens a search that is expected to list three recipes.
		Screens.click(cooker, MResource.getId("tv_ricecooker_menu"));
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				shadowOf(cooker).getNextStartedActivity()).setup().get();
		await(() -> search.resultAdapter.items.size() == 3);
		Rows.tapRow((ListView) search.findViewById(MResource.getId("search_list_view")), 0);
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
		// Waits until the send link shows and exactly one device is offered; in the two-appliance
		// test that is the one model able to take the recipe.
		await(() -> detail.menuSyncText.getVisibility() == View.VISIBLE && detail.devices != null && detail.devices.size() == 1);
		ListView list = (ListView) detail.findViewById(MResource.getId("detail_list_view"));
		list.setSelection(list.getCount() - 1);
		return detail;
	}
}
