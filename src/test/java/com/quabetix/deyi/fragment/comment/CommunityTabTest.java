/*
 * Hosts InteractionSearchFragment for a logged-in user against a fresh StubServer. It reaches each
 * pager page by its fragment tag, and counts rows without the list's header and footer. Tests
 * cover paging of all posts, the friends page, like and unlike with an error-page retry, follow
 * and the follow list, comments on a post, and search. Most server counts are checked through
 * StubServer lists such as "nices", "comments" and "concerns".
 */
package com.quabetix.deyi.fragment.comment;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.Rows;
import com.quabetix.deyi.activity.interact.CommentListActivity;
import com.quabetix.deyi.component.InteractButton;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The community tab against the stand-in server: all posts with paging, like and unlike, follow and the follow list, search. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

	private StubServer server;
	private FragmentActivity host;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// Logs the user in before the fragment is added, because the fragment loads its pages as
		// soon as it is attached.
		loggedIn(server);
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InteractionSearchFragment()).commit();
		// rows(0) returns -1 until page 0 and its adapter exist, so this waits for the first load.
		await(() -> rows(0) > 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Fragment page(int i) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
		return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	private ListView list(int i) {
		Fragment f = page(i);
		// Null while the page fragment or its view is not created yet.
		return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listview);
	}

	/** Rows shown by page i (without the list's header and footer). */
	private int rows(int i) {
		ListView l = list(i);
		// Subtracts the header and the footer: an adapter count of 12 gives 10 rows. It returns -1
		// while the list or its adapter is missing.
		return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getCount() - 2;
	}

	/** The list's real row (scrolled to) that shows content, or null. */
	private View row(int page, String content) {
		ListAdapter a = list(page).getAdapter();
		// Scans positions 1 to count-2, skipping the header and the load-more footer. It returns
		// the first row whose text matches exactly.
		for (int i = 1; i < a.getCount() - 1; i++) {
			View v = Rows.row(list(page), i);
			if (content.equals(((TextView) v.findViewById(R.id.contentText)).getText().toString())) {
				return v;
			}
		}
		return null;
	}

	/** Taps page i's tab and lets the pager settle on it. */
	private void showPage(int i) {
		tap(((ViewGroup) host.findViewById(R.id.home_tabs)).getChildAt(i));
		// Waits for the pager to settle, so the chosen page's fragment and list exist before the
		// test reads them.
		settle((ViewPager) host.findViewById(R.id.pager));
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void allPostsPageOnAndFriendsPostsShowFollowedOnly() throws Exception {
		assertEquals(10, rows(0));
		// Builds the view at position 1 straight from the adapter, which gives the first post
		// without scrolling.
		assertEquals("早睡早起身体好", text(list(0).getAdapter().getView(1, null, list(0)), R.id.contentText));
		tap(Rows.row(list(0), list(0).getAdapter().getCount() - 1)); // the load-more footer
		// One load-more page adds two posts, so the total goes from 10 to 12.
		await(() -> rows(0) == 12);
		// The friends page lists only posts by followed users, so a post found on page 0 can be
		// missing here.
		await(() -> rows(1) == 5);
		assertTrue(row(1, "游泳一小时") != null);
		assertTrue(row(1, "瑜伽第十天") == null);
	}

	@Test
	public void likeRaisesTheCountAndUnlikeLowersIt() throws Exception {
		assertEquals("0", text(row(0, "瑜伽第十天"), R.id.commentCount));
		tap(row(0, "瑜伽第十天").findViewById(R.id.firstAction));
		await(() -> "1".equals(text(row(0, "瑜伽第十天"), R.id.commentCount)));
		// The "nices" list already holds two entries, so the like adds exactly one.
		assertEquals(1, server.list("nices").length() - 2);
		tap(row(0, "瑜伽第十天").findViewById(R.id.firstAction));
		await(() -> "0".equals(text(row(0, "瑜伽第十天"), R.id.commentCount)));
		// Unlike removes that entry, leaving the two it started with.
		assertEquals(2, server.list("nices").length());

		// its author deletes 早睡早起身体好 meanwhile: liking it fails, and after the error page's retry likes work again
		server.list("dynamics").remove(server.list("dynamics").length() - 1);
		tap(row(0, "早睡早起身体好").findViewById(R.id.firstAction));
		// The failed like shows page 0's error view, and its refresh button reloads the list.
		View retry = page(0).getView().findViewById(R.id.refresh);
		await(retry::isShown);
		tap(retry);
		// After the reload there are 10 rows, and the removed post is gone.
		await(() -> rows(0) == 10 && row(0, "早睡早起身体好") == null);
		tap(row(0, "瑜伽第十天").findViewById(R.id.firstAction));
		await(() -> "1".equals(text(row(0, "瑜伽第十天"), R.id.commentCount)));
	}

	@Test
	public void followedUserShowsInTheFollowListAndUnfollowRemovesHim() throws Exception {
		InteractButton follow = (InteractButton) row(0, "瑜伽第十天").findViewById(R.id.secondAction);
		assertEquals("+关注", follow.getText().toString());
		tap(follow);
		// Reads the button on another post after following. That post's author is the one just
		// followed, so his follow state shows on all his posts.
		await(() -> "取消关注".equals(((TextView) row(0, "早睡早起身体好").findViewById(R.id.secondAction)).getText().toString()));
		showPage(2);
		// Page 2 is the follow list; it now shows two rows.
		await(() -> rows(2) == 2);
		View red = row(2, "早睡早起身体好");
		assertEquals("小红", text(red, R.id.RecomdUserName));
		tap(red.findViewById(R.id.secondAction));
		await(() -> rows(2) == 1);
		showPage(0);
		await(() -> "+关注".equals(((TextView) row(0, "瑜伽第十天").findViewById(R.id.secondAction)).getText().toString()));
		// One follow is left on the server after the unfollow.
		assertEquals(1, server.list("concerns").length());
	}

	@Test
	public void commentAddedOnAPostShowsInItsListAndCount() throws Exception {
		// getPositionForView turns the found row into its adapter position for the tap.
		Rows.tapRow(list(0), list(0).getPositionForView(row(0, "新买的体脂秤很好用")));
		CommentListActivity post = next(host, CommentListActivity.class);
		ListView comments = (ListView) post.findViewById(R.id.listView);
		// An adapter count of 3 goes with the tab label "评论   1"; each new comment adds one to
		// both.
		await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 3);
		assertEquals("评论   1", text(post.findViewById(android.R.id.content), R.id.commentTab));
		// A comment of spaces only must not be sent. The later wait for exactly 4 entries confirms
		// that only the second send added a comment.
		type(post, R.id.commentInput, "   ");
		click(post, R.id.sendButton);
		type(post, R.id.commentInput, "我也想买");
		click(post, R.id.sendButton);
		await(() -> comments.getAdapter().getCount() == 4);
		assertEquals("我也想买", text(comments.getAdapter().getView(2, null, comments), R.id.contentText));
		assertEquals("评论   2", text(post.findViewById(android.R.id.content), R.id.commentTab));
		assertEquals(3, server.list("comments").length());
		// Going back, the post's row on page 0 shows the new comment sum.
		await(() -> "2".equals(text(row(0, "新买的体脂秤很好用"), R.id.dynamic_comment_sum)));
		click(post, R.id.niceTab);
		// The likes tab reuses the same list, with 小红 in position 1.
		await(() -> comments.getAdapter().getCount() == 3 && "小红".equals(text(comments.getAdapter().getView(1, null, comments), R.id.RecomdUserName)));
	}

	@Test
	public void searchShowsMatchingPostsOnly() throws Exception {
		InteractionSearchFragment tab = (InteractionSearchFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Sets the search text on the field directly, without typing, then starts the search.
		tab.searchBox.setText("体重");
		click(host, R.id.search_button);
		// Only two posts match "体重".
		await(() -> rows(0) == 2);
		assertFalse(row(0, "体重 68.5kg，BMI 22.4") == null);
	}
}
