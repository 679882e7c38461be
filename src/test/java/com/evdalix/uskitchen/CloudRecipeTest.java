package com.evdalix.uskitchen;

import static com.quabetix.deyi.activity.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.net.http.ParamList;
import com.quabetix.stubserver.StubServer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

// The manifest's deyiapp does not compile yet: the plain Application holds its place.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
	public void tagSearchListsRecipesAndDetailShowsIngredientsAndSteps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("tag", "电饭煲菜谱")).setup().get();
		await(() -> search.resultAdapter.items.size() == 3);
		assertEquals("香菇滑鸡饭", ((TextView) search.resultAdapter.getView(0, null, null)
				.findViewById(MResource.getId("search_list_item_title"))).getText().toString());

		ListView list = (ListView) search.findViewById(MResource.getId("search_list_view"));
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(102, open.getIntExtra("id", 0));

		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		await(() -> detail.recipe != null && detail.adapter.items.size() == 2);
		assertEquals("南瓜小米粥", detail.cookNameView.getText().toString());
		assertEquals("60分钟", detail.timeView.getText().toString());
		ListView ingredients = (ListView) detail.headerView.findViewById(MResource.getId("lv_material"));
		assertEquals(3, ingredients.getAdapter().getCount());

		// the second step opens the step pages there
		ListView steps = (ListView) detail.findViewById(MResource.getId("detail_list_view"));
		steps.performItemClick(null, 2, 2);
		Intent stepIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
		CookStepActivity stepPage = Robolectric.buildActivity(CookStepActivity.class, stepIntent).setup().get();
		ViewPager pager = (ViewPager) stepPage.findViewById(MResource.getId("viewPager"));
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void contentSearchPagesAndFindsNothingForUnknownWords() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("content", " 蛋糕 ")).setup().get();
		await(() -> search.resultAdapter.items.size() == 1);
		assertEquals(103, ((Map) search.resultAdapter.items.get(0)).get("id"));

		final SearchActivity none = Robolectric.buildActivity(SearchActivity.class,
				new Intent(app, SearchActivity.class).putExtra("content", "火锅")).setup().get();
		ListView list = (ListView) none.findViewById(MResource.getId("search_list_view"));
		await(() -> list.getFooterViewsCount() == 1 && !none.resultAdapter.items.iterator().hasNext());
	}

	@Test
	public void chosenRecipeIsSentToTheApplianceWhoseStatusThenShowsIt() throws Exception {
		System.setProperty("ulink.appliances", "R9001=000201020001");
		String label = "{\"deviceid\":\"R9001\",\"devicekey\":\"r9001key\",\"name\":\"\",\"devicetype\":\"1\","
				+ "\"factorycode\":\"0002\",\"productcode\":\"01\",\"model\":\"02\",\"verson\":\"0001\"}";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("100", KitchenUtil.login(host, "13700000003"));
		List<BasicNameValuePair> devs = ParamList.create();
		devs.add(new BasicNameValuePair("devs", "[" + JSONObject.quote(label) + "]"));
		HttpPoster.post("/Home/User/setdevs", devs);
		KitchenUtil.updateDevices();
		KitchenUtil.redirect(host, (Device) KitchenUtil.getDevices().get(0));
		final RicecookerActivity cooker = Robolectric.buildActivity(RicecookerActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();

		// the cooker's cloud-recipe link, the first recipe, its "选择云菜谱"
		cooker.findViewById(MResource.getId("tv_ricecooker_menu")).performClick();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				shadowOf(cooker).getNextStartedActivity()).setup().get();
		await(() -> search.resultAdapter.items.size() == 3);
		((ListView) search.findViewById(MResource.getId("search_list_view"))).performItemClick(null, 0, 0);
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
		await(() -> detail.menuSyncText.getVisibility() == View.VISIBLE && detail.devices != null && detail.devices.size() == 1);
		detail.menuSyncText.performClick();
		await(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		TextView status = (TextView) cooker.findViewById(MResource.getId("textViewStauts"));
		await(() -> status.getText().toString().equals("香菇滑鸡饭 工作中"));
	}
}
