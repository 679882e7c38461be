package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import static com.quabetix.deyi.activity.Screens.*;
import static com.quabetix.deyi.activity.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubdevice.AicareScale;
import com.quabetix.stubdevice.BleStandIn;
import com.quabetix.stubdevice.ChipseaScale;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The body-fat scale screen as a logged-in user meets it: connect, a reading far from the stored
 * weight asks whose it is; "mine" uploads it, "someone else" adds a sub-user who gets it; the
 * right key's drawer lists both, opens the history and hug mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyFatScaleScreenTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for a popup showing view id, and taps it. */
    static void tapInPopup(final int id) throws Exception {
        await(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(id) != null);
        tap(popup().getContentView().findViewById(id));
    }

    JSONArray records(int uid) throws Exception {
        JSONArray all = server.list("scales");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("uid") == uid) {
                mine.put(all.getJSONObject(i));
            }
        }
        return mine;
    }

    @Test
    public void farReadingAsksWhoseItIsAndANewSubUserGetsIt() throws Exception {
        final ChipseaScale scale = new ChipseaScale("00:11:22:33:44:20");
        scale.setBody(18.5f, 55.2f, 30.1f, 1500f, 6f, 2.8f);
        final Activity a = Robolectric.buildActivity(Device_WeightActivity.class).setup().get();
        click(a, R.id.connectButton);
        scale.advertise(BleStandIn.scanRecord("Chipsea-BLE", new byte[0]));
        await(() -> "连接成功".equals(((TextView) a.findViewById(R.id.connectButton)).getText().toString()));

        // 70.0 kg against the stored 65.5 kg: asked, and taken as the user's own
        scale.weigh(70.0f);
        tapInPopup(R.id.accept_button);
        started(a, Weight_BodyParamActivity.class);
        JSONObject own = records(1).getJSONObject(0);
        assertEquals(70.0, own.getDouble("weight"), 0.001);
        assertEquals(18.5, own.getDouble("fat"), 0.001);
        assertEquals(23.7, own.getDouble("bmi"), 0.001);

        // 82.4 kg: someone else, a new sub-user
        scale.weigh(82.4f);
        tapInPopup(R.id.reject_button);
        tapInPopup(R.id.list_cancel_button);
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        final Activity edit = Robolectric.buildActivity(Weight_EditUserActivity.class, add).setup().get();
        type(edit, R.id.root_nickname, "小明");
        type(edit, R.id.root_height, "150");
        type(edit, R.id.root_age, "12");
        click(edit, R.id.root_gender);
        tapInPopup(R.id.first);
        click(edit, R.id.button_save);
        await(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        USER sub = (USER) result.getSerializableExtra("user");
        assertEquals("小明", sub.getNickname());
        assertEquals(82.4, records(sub.getUid()).getJSONObject(0).getDouble("weight"), 0.001);
        assertEquals(1, records(1).length());

        shadowOf(a).receiveResult(add, Activity.RESULT_OK, result);
        // the drawer, opened by the right key: both members, the history, hug mode
        click(a, R.id.navi_right_image);
        ListView users = (ListView) a.findViewById(R.id.userListView);
        assertEquals(2, users.getAdapter().getCount());
        row(users, 1);
        click(a, R.id.historyView);
        Activity history = next(a, Weight_HistoryActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        click(a, R.id.hugModeToggleView);
        assertEquals("第一步", ((TextView) a.findViewById(R.id.stepTitleView)).getText().toString());
    }

    /**
     * DES-102: on connect the user goes to the scale; its weight shows. Its body values come
     * under the keys ProtocolParser has stripped, so the reading stays without bone mass and the
     * screen calls it invalid instead of uploading.
     */
    @Test
    public void des102GetsTheUserAndShowsTheWeight() throws Exception {
        final AicareScale scale = new AicareScale("00:11:22:33:44:21");
        final Activity a = Robolectric.buildActivity(IComonDevice_WeightActivity.class).setup().get();
        click(a, R.id.device_connect_btn);
        scale.advertise();
        await(() -> scale.height != 0);
        assertEquals("连接成功DES-102", ((TextView) a.findViewById(R.id.device_connect_btn)).getText().toString());
        assertEquals(1, scale.userId);
        assertEquals(172, scale.height);

        scale.weigh(70.0f);
        final TextView weight = (TextView) a.findViewById(R.id.normal_weight_progress).findViewById(R.id.valueText);
        await(() -> "70.0kg".equals(weight.getText().toString()));
        assertEquals("测量无效，常规模式下请赤脚测量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records(1).length());
    }
}
