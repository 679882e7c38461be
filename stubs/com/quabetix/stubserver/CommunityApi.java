/*
 * Stand-in for the shop API's community endpoints (the real host can't be had), on the StubServer:
 * dynamic/get_dynamic (type 0 all, 1 posts of followed users, 2 own; keyword "content"; paging),
 * add_dynamic, delete_dynamic, add_nice, delete_nice, get_concern, add_concern, delete_concern,
 * get_details_dynamic (a post's comments; counts a view, marks its comments read for the owner),
 * add_comment, get_comment (comments on the user's posts, and the user's commented posts that got
 * replies, each with its replies), add_reply, get_dynamic_nice and get_nice (likes on the user's
 * posts). All act for the logged-in user. Posts, comments, replies, likes and follows live in the
 * seed lists "dynamics", "comments", "replies", "nices", "concerns" from community_seed.json beside
 * this file; its "community_users" join the seed's users (they can log in too).
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CommunityApi {

	public static final int ERROR_NOT_OWNER = 3;

	public static void register(StubServer server) {
		try {
			JSONObject seed = new JSONObject(StubServer.readFile("community_seed.json"));
			for (Iterator<String> keys = seed.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!"community_users".equals(key)) {
					server.seed.put(key, seed.get(key));
				}
			}
			JSONArray extra = seed.getJSONArray("community_users");
			for (int i = 0; i < extra.length(); i++) {
				server.list("users").put(extra.get(i));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		server.on("dynamic/get_dynamic", call -> getDynamic(server, call));
		server.on("dynamic/add_dynamic", call -> {
			String content = call.require("content").trim();
			if (content.isEmpty()) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "内容不能为空");
			}
			JSONObject post = new JSONObject().put("dynamic_id", StubServer.nextId(server.list("dynamics"), "dynamic_id"))
					.put("user_id", server.uid()).put("content", content).put("dynamic_time", StubServer.now()).put("page_view_sum", 0);
			server.list("dynamics").put(post);
			return dynamic(server, post);
		});
		server.on("dynamic/delete_dynamic", call -> {
			JSONObject post = post(server, call);
			if (!server.uid().equals(post.getString("user_id"))) {
				throw new StubServer.ApiError(ERROR_NOT_OWNER, "只能删除自己的动态");
			}
			String id = post.getString("dynamic_id");
			for (String key : new String[] { "dynamics", "comments", "replies", "nices" }) {
				remove(server.list(key), "dynamic_id", id, null, null);
			}
			return null;
		});
		server.on("dynamic/add_nice", call -> {
			JSONObject post = post(server, call);
			if (find(server.list("nices"), "dynamic_id", post.getString("dynamic_id"), "user_id", server.uid()) == null) {
				server.list("nices").put(new JSONObject().put("nice_id", StubServer.nextId(server.list("nices"), "nice_id"))
						.put("dynamic_id", post.getInt("dynamic_id")).put("user_id", server.uid()).put("nice_time", StubServer.now()));
			}
			return null;
		});
		server.on("dynamic/delete_nice", call -> {
			remove(server.list("nices"), "dynamic_id", post(server, call).getString("dynamic_id"), "user_id", server.uid());
			return null;
		});
		server.on("dynamic/get_concern", call -> {
			List<JSONObject> found = new ArrayList<>();
			JSONArray concerns = server.list("concerns");
			for (int i = concerns.length() - 1; i >= 0; i--) {
				JSONObject c = concerns.getJSONObject(i);
				if (server.uid().equals(c.getString("user_id"))) {
					JSONObject who = user(server, c.getString("by_concern_uid"));
					JSONObject latest = latestPost(server, c.getString("by_concern_uid"));
					found.add(new JSONObject().put("concern_id", c.get("concern_id")).put("user_id", c.getString("user_id"))
							.put("by_concern_uid", c.getString("by_concern_uid")).put("nickname", who.optString("nickname"))
							.put("avatar", who.optString("avatar")).put("dynamic", latest == null ? "" : latest.getString("content")));
				}
			}
			return new JSONObject().put("concern_list", StubServer.page(found, call, 10)).put("concern_sum", found.size());
		});
		server.on("dynamic/add_concern", call -> {
			String other = user(server, call.require("by_concern_uid")).getString("uid");
			if (other.equals(server.uid())) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "不能关注自己");
			}
			if (!follows(server, other)) {
				server.list("concerns").put(new JSONObject().put("concern_id", StubServer.nextId(server.list("concerns"), "concern_id"))
						.put("user_id", server.uid()).put("by_concern_uid", other));
			}
			return null;
		});
		server.on("dynamic/delete_concern", call -> {
			remove(server.list("concerns"), "user_id", server.uid(), "by_concern_uid", call.require("by_concern_uid"));
			return null;
		});
		server.on("dynamic/get_details_dynamic", call -> {
			JSONObject post = post(server, call);
			post.put("page_view_sum", post.optInt("page_view_sum") + 1);
			boolean mine = server.uid().equals(post.getString("user_id"));
			JSONArray list = new JSONArray();
			for (JSONObject c : where(server.list("comments"), "dynamic_id", post.getString("dynamic_id"))) {
				if (mine) {
					c.put("read", true);
				}
				list.put(comment(server, c));
			}
			return new JSONObject().put("comment_list", list);
		});
		server.on("dynamic/add_comment", call -> {
			JSONObject post = post(server, call);
			String text = call.require("comment").trim();
			JSONObject c = new JSONObject().put("comment_id", StubServer.nextId(server.list("comments"), "comment_id"))
					.put("dynamic_id", post.getInt("dynamic_id")).put("user_id", server.uid()).put("comment", text)
					.put("comment_time", StubServer.now()).put("read", server.uid().equals(post.getString("user_id")));
			server.list("comments").put(c);
			return comment(server, c);
		});
		server.on("dynamic/get_comment", call -> {
			JSONArray list = new JSONArray();
			JSONArray comments = server.list("comments");
			for (int i = comments.length() - 1; i >= 0; i--) {
				JSONObject c = comments.getJSONObject(i);
				JSONObject post = find(server.list("dynamics"), "dynamic_id", c.getString("dynamic_id"), null, null);
				List<JSONObject> replies = where(server.list("replies"), "comment_id", c.getString("comment_id"));
				boolean onMine = server.uid().equals(post.getString("user_id")) && !server.uid().equals(c.getString("user_id"));
				boolean mineReplied = server.uid().equals(c.getString("user_id")) && !replies.isEmpty();
				if (!onMine && !mineReplied) {
					continue;
				}
				JSONObject writer = user(server, c.getString("user_id"));
				JSONArray replyList = new JSONArray();
				for (JSONObject r : replies) {
					replyList.put(reply(server, r));
				}
				list.put(new JSONObject().put("comment_id", c.getString("comment_id")).put("dynamic_id", post.getString("dynamic_id"))
						.put("comment", c.getString("comment")).put("comment_nickname", writer.optString("nickname"))
						.put("comment_avatar", writer.optString("avatar")).put("by_comment_uid", c.getString("user_id"))
						.put("by_dynamic_uid", post.getString("user_id")).put("dynamic_content", post.getString("content"))
						.put("dynamic_nickname", user(server, post.getString("user_id")).optString("nickname"))
						.put("comment_time", c.getString("comment_time")).put("past_time", pastTime(c.getLong("comment_time")))
						.put("reply", replyList));
			}
			return new JSONObject().put("comment_list", list);
		});
		server.on("dynamic/add_reply", call -> {
			JSONObject c = find(server.list("comments"), "comment_id", call.require("comment_id"), null, null);
			if (c == null) {
				throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "评论不存在");
			}
			String text = call.require("reply").trim();
			if (text.isEmpty()) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "回复不能为空");
			}
			String to = call.param("by_comment_uid");
			JSONObject r = new JSONObject().put("reply_id", StubServer.nextId(server.list("replies"), "reply_id"))
					.put("comment_id", c.getInt("comment_id")).put("dynamic_id", c.getInt("dynamic_id")).put("reply_uid", server.uid())
					.put("by_reply_uid", to == null || to.isEmpty() ? c.getString("user_id") : user(server, to).getString("uid"))
					.put("reply", text).put("reply_time", StubServer.now());
			server.list("replies").put(r);
			return reply(server, r);
		});
		server.on("dynamic/get_dynamic_nice", call -> {
			JSONArray list = new JSONArray();
			for (JSONObject n : where(server.list("nices"), "dynamic_id", post(server, call).getString("dynamic_id"))) {
				list.put(nice(server, n));
			}
			return new JSONObject().put("dynamic_nice", list);
		});
		server.on("dynamic/get_nice", call -> {
			JSONArray list = new JSONArray();
			JSONArray nices = server.list("nices");
			for (int i = nices.length() - 1; i >= 0; i--) {
				JSONObject n = nices.getJSONObject(i);
				JSONObject post = find(server.list("dynamics"), "dynamic_id", n.getString("dynamic_id"), null, null);
				if (server.uid().equals(post.getString("user_id")) && !server.uid().equals(n.getString("user_id"))) {
					list.put(nice(server, n));
				}
			}
			return new JSONObject().put("nice_list", list);
		});
	}

	private static JSONObject getDynamic(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		int type = call.intParam("type", 0);
		String keyword = call.param("content") == null ? "" : call.param("content").trim();
		List<JSONObject> found = new ArrayList<>();
		JSONArray posts = server.list("dynamics");
		for (int i = posts.length() - 1; i >= 0; i--) {
			JSONObject post = posts.getJSONObject(i);
			String author = post.getString("user_id");
			if ((type == 1 && !follows(server, author)) || (type == 2 && !server.uid().equals(author))
					|| !post.getString("content").contains(keyword)) {
				continue;
			}
			found.add(post);
		}
		JSONArray list = StubServer.page(found, call, 10);
		for (int i = 0; i < list.length(); i++) {
			list.put(i, dynamic(server, list.getJSONObject(i)));
		}
		return new JSONObject().put("dynamic", list).put("dynamic_sum", found.size());
	}

	/** A post as DYNAMIC, seen by the logged-in user. */
	private static JSONObject dynamic(StubServer server, JSONObject post) throws JSONException, StubServer.ApiError {
		String id = post.getString("dynamic_id");
		JSONObject author = user(server, post.getString("user_id"));
		int unread = 0;
		List<JSONObject> comments = where(server.list("comments"), "dynamic_id", id);
		for (JSONObject c : comments) {
			if (!c.optBoolean("read")) {
				unread++;
			}
		}
		return new JSONObject().put("dynamic_id", id).put("user_id", post.getString("user_id")).put("content", post.getString("content"))
				.put("nickname", author.optString("nickname")).put("avatar", author.optString("avatar"))
				.put("dynamic_time", post.getString("dynamic_time")).put("past_time", pastTime(post.getLong("dynamic_time")))
				.put("concern_bool", follows(server, post.getString("user_id")) ? 1 : 0).put("page_view_sum", post.optInt("page_view_sum"))
				.put("comment_sum", comments.size()).put("nice_sum", where(server.list("nices"), "dynamic_id", id).size())
				.put("nice_bool", find(server.list("nices"), "dynamic_id", id, "user_id", server.uid()) == null ? 0 : 1)
				.put("unread_comment_sum", server.uid().equals(post.getString("user_id")) ? unread : 0);
	}

	private static JSONObject comment(StubServer server, JSONObject c) throws JSONException {
		JSONObject writer = user(server, c.getString("user_id"));
		return new JSONObject().put("comment_id", c.getString("comment_id")).put("dynamic_id", c.getString("dynamic_id"))
				.put("comment", c.getString("comment")).put("by_comment_uid", c.getString("user_id"))
				.put("nickname", writer.optString("nickname")).put("avatar", writer.optString("avatar"))
				.put("comment_time", c.getString("comment_time"));
	}

	private static JSONObject reply(StubServer server, JSONObject r) throws JSONException {
		JSONObject from = user(server, r.getString("reply_uid"));
		JSONObject to = user(server, r.getString("by_reply_uid"));
		return new JSONObject().put("reply_id", r.getString("reply_id")).put("comment_id", r.getString("comment_id"))
				.put("dynamic_id", r.getString("dynamic_id")).put("reply", r.getString("reply"))
				.put("reply_uid", r.getString("reply_uid")).put("reply_name", from.optString("nickname"))
				.put("reply_avatar", from.optString("avatar")).put("by_reply_uid", r.getString("by_reply_uid"))
				.put("by_reply_name", to.optString("nickname")).put("by_reply_avatar", to.optString("avatar"))
				.put("reply_time", r.getString("reply_time")).put("reply_past_time", pastTime(r.getLong("reply_time")));
	}

	private static JSONObject nice(StubServer server, JSONObject n) throws JSONException {
		JSONObject who = user(server, n.getString("user_id"));
		JSONObject post = find(server.list("dynamics"), "dynamic_id", n.getString("dynamic_id"), null, null);
		return new JSONObject().put("nice_id", n.getString("nice_id")).put("user_id", n.getString("user_id"))
				.put("dynamic_id", n.getString("dynamic_id")).put("nice_time", pastTime(n.getLong("nice_time")))
				.put("nickname", who.optString("nickname")).put("avatar", who.optString("avatar"))
				.put("by_nice_uid", post == null ? "" : post.getString("user_id"));
	}

	private static boolean follows(StubServer server, String other) throws JSONException, StubServer.ApiError {
		return find(server.list("concerns"), "user_id", server.uid(), "by_concern_uid", other) != null;
	}

	private static JSONObject post(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		server.user();
		JSONObject post = find(server.list("dynamics"), "dynamic_id", call.require("dynamic_id"), null, null);
		if (post == null) {
			throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "动态不存在");
		}
		return post;
	}

	private static JSONObject user(StubServer server, String uid) throws JSONException {
		JSONObject user = find(server.list("users"), "uid", uid, null, null);
		if (user == null) {
			return new JSONObject().put("uid", uid);
		}
		return user;
	}

	private static JSONObject latestPost(StubServer server, String uid) throws JSONException {
		List<JSONObject> posts = where(server.list("dynamics"), "user_id", uid);
		return posts.isEmpty() ? null : posts.get(posts.size() - 1);
	}

	/** The first row whose key (and key2, when given) hold the values, compared as text. */
	private static JSONObject find(JSONArray rows, String key, String value, String key2, String value2) throws JSONException {
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (value.equals(row.optString(key)) && (key2 == null || value2.equals(row.optString(key2)))) {
				return row;
			}
		}
		return null;
	}

	private static List<JSONObject> where(JSONArray rows, String key, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		for (int i = 0; i < rows.length(); i++) {
			if (value.equals(rows.getJSONObject(i).optString(key))) {
				found.add(rows.getJSONObject(i));
			}
		}
		return found;
	}

	private static void remove(JSONArray rows, String key, String value, String key2, String value2) throws JSONException {
		for (int i = rows.length() - 1; i >= 0; i--) {
			JSONObject row = rows.getJSONObject(i);
			if (value.equals(row.optString(key)) && (key2 == null || value2.equals(row.optString(key2)))) {
				rows.remove(i);
			}
		}
	}

	private static String pastTime(long seconds) {
		long ago = StubServer.now() - seconds;
		if (ago < 60) {
			return "刚刚";
		} else if (ago < 3600) {
			return ago / 60 + "分钟前";
		} else if (ago < 86400) {
			return ago / 3600 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}
}
