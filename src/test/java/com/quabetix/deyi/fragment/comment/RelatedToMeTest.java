/*
 * Opens RelatedToMeActivity for a logged-in user against a fresh StubServer. It reads each tab's
 * list through the pager fragment tag. The tests delete one of the user's posts and check that its
 * comment goes with it, reply to a comment on a post, and like a post. They also share a
 * skin-water reading from its result screen and find it as the newest post. Server counts such as
 * "dynamics", "comments" and "replies" show what each action changed.
 */
package com.quabetix.deyi.fragment.comment;

import static com.quabetix.deyi.activity.Screens.*;
import static com.quabetix.deyi.activity.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.skinwaterdevice.SkinWater_ResultActivity;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.activity.interact.RelatedToMeActivity;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** "Related to me" against the stand-in server: my posts (delete one), comments on them (reply), likes. */
@RunWith(RobolectricTestRunner.class)
public class RelatedToMeTest {

	private StubServer server;
	/**
	 * Built in setUp; the sharing test builds it again, so the list reloads after the new post.
	 */
	private RelatedToMeActivity screen;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		screen = Robolectric.buildActivity(RelatedToMeActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Fragment page(int i) {
		// The same "android:switcher:<pager id>:<position>" tag scheme that FragmentPagerAdapter
		// uses.
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
	}

	private ListView list(int i) {
		Fragment f = page(i);
		return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listview);
	}

	/** Taps tab i (its view has no id) and lets the pager settle on its page. */
	private void showPage(int i) {
		tap(((ViewGroup) screen.findViewById(R.id.tabIndicator)).getChildAt(i));
		settle((ViewPager) screen.findViewById(R.id.viewPager));
	}

	/**
	 * The adapter of page i's list, or null while the page has no view.
	 */
	private ListAdapter rows(int i) {
		return list(i) == null ? null : list(i).getAdapter();
	}

	@Test
	public void myPostIsDeleted() throws Exception {
		// Four entries in the adapter on the first page at first.
		await(() -> rows(0) != null && rows(0).getCount() == 4);
		View row = row(list(0), 2);
		assertEquals("新买的体脂秤很好用", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
		TextView delete = (TextView) row.findViewById(R.id.secondAction);
		assertEquals("删除", delete.getText().toString());
		tap(delete);
		await(() -> rows(0).getCount() == 3);
		// The server held 12 dynamics before the delete (the sharing test goes from 12 to 13), so
		// 11 means exactly one was removed.
		assertEquals(11, server.list("dynamics").length());
		// The deleted post's comment goes with it on the server, leaving one comment.
		assertEquals(1, server.list("comments").length());
	}

	@Test
	public void replyToACommentOnMyPostShowsUnderIt() throws Exception {
		showPage(1);
		CommentFragment comments = (CommentFragment) page(1);
		ViewGroup ptr = (ViewGroup) comments.getView().findViewById(R.id.comment_activity_lv);
		// Child 1 of the pull-to-refresh container is the expandable list itself.
		ExpandableListView list = (ExpandableListView) ptr.getChildAt(1);
		await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		// Packs group 0 into a flat list position, so the shared row helper can scroll to it.
		View group = row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)));
		assertEquals("哪个牌子的？", ((TextView) group.findViewById(R.id.contentText)).getText().toString());
		tap(group.findViewById(R.id.reply_area));
		// Opening the reply box leaves confirm disabled while the input is empty.
		assertFalse(comments.replyInput.confirmButton.isEnabled());
		comments.replyInput.inputEdit.setText("德意的");
		tap(comments.replyInput.confirmButton);
		// The reply shows up as the group's first child.
		await(() -> a.getChildrenCount(0) == 1);
		View reply = row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));
		assertEquals("得意用户回复小明: 德意的", ((TextView) reply.findViewById(R.id.comment_reply_label)).getText().toString());
		// Replies index 1 is the new reply, since one reply is already listed; by_reply_uid holds
		// the commenter's uid, 2.
		assertEquals("2", server.list("replies").getJSONObject(1).getString("by_reply_uid"));
		comments.replyInput.inputEdit.setText("");
		// Clearing the text disables confirm again.
		assertFalse(comments.replyInput.confirmButton.isEnabled());
	}

	@Test
	public void measurementSharedFromAResultScreenIsMyNewestPost() throws Exception {
		SKINWATER reading = new SKINWATER();
		reading.setBody_part(3);
		reading.setBody_part_desc("手部");
		reading.setWater(45.0);
		// Passes the reading to the result screen under the "skinwater" extra.
		SkinWater_ResultActivity result = open(SkinWater_ResultActivity.class, new Intent().putExtra("skinwater", reading));
		click(result, R.id.navi_right_text);
		// Confirms the share in the popup the result screen opens.
		popupClick(R.id.btn_coner_confirm);
		// The share adds one dynamic on the server: 12 become 13.
		await(() -> server.list("dynamics").length() == 13);
		screen = Robolectric.buildActivity(RelatedToMeActivity.class).setup().get();
		// The new post raises the first page from 4 entries to 5, and shows at position 1, first
		// after the header.
		await(() -> rows(0) != null && rows(0).getCount() == 5);
		assertTrue(((TextView) row(list(0), 1).findViewById(R.id.contentText)).getText().toString()
				.startsWith("使用智+皮肤水分测试仪，测试手部的水分度为45.0%"));
	}

	@Test
	public void likesOnMyPostsAreListed() throws Exception {
		showPage(2);
		// Page 2 lists likes on the user's posts: three entries, with 小红 first.
		await(() -> rows(2) != null && rows(2).getCount() == 3);
		assertEquals("小红", ((TextView) row(list(2), 1).findViewById(R.id.RecomdUserName)).getText().toString());
	}
}
