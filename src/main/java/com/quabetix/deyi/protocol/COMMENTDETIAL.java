/*
 * Parses a comment and its reply thread from JSON, then picks what a header should show: the
 * newest reply written by someone other than the logged-in user, or else the comment itself.
 * UserPrefs.getUid() supplies the current user's id for that check.
 */
package com.quabetix.deyi.protocol;

import com.quabetix.deyi.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class COMMENTDETIAL {
	//评论id
	public String comment_id;
	//动态id
	public String dynamic_id;
	//评论人昵称
	public String comment_nickname;
	//评论人uid
	public String by_comment_uid;
	//评论时间
	public String comment_time;
	//过了多久
	public String past_time;
	//评论人头像
	public String comment_avatar;
	//被评论用户uid
	public String by_dynamic_uid;
	//被评论动态的内容
	public String dynamic_content;
	//被评论用户昵称
	public String dynamic_nickname;
	//评论内容
	public String comment;
	
	//回复列表
	public ArrayList replyArrayList = new ArrayList();
	
	
	/**
	 * Each object in the "reply" array goes through REPLY.jsonFormat in order, so replyArrayList
	 * keeps the server's order and getLastReply treats its last element as the newest.
	 */
	public static COMMENTDETIAL jsonFromat(JSONObject jobj){
		
		COMMENTDETIAL detail = new COMMENTDETIAL();
		
		detail.comment_id = jobj.optString("comment_id");
		detail.comment_nickname = jobj.optString("comment_nickname");
		detail.by_comment_uid = jobj.optString("by_comment_uid");
		detail.dynamic_id = jobj.optString("dynamic_id");
		detail.by_dynamic_uid = jobj.optString("by_dynamic_uid");
		detail.comment_avatar = jobj.optString("comment_avatar");
		detail.dynamic_content = jobj.optString("dynamic_content");
		detail.comment  = jobj.optString("comment");
		detail.dynamic_nickname = jobj.optString("dynamic_nickname");
		detail.comment_time = jobj.optString("comment_time");
		detail.past_time = jobj.optString("past_time");
		
		JSONArray replyAry = jobj.optJSONArray("reply");
		if(replyAry!=null && replyAry.length()>0){
			for (int i = 0; i < replyAry.length(); i++) {
				REPLY reply = REPLY.jsonFormat(replyAry.optJSONObject(i));
				detail.replyArrayList.add(reply);
			}
		}
		return detail;
	}
	
	/**
	 * Walks the replies from the end and returns the first whose reply_uid differs from the
	 * current uid. It returns null when the list is empty or every reply is the user's own; for
	 * replies by A, me, me it returns A's.
	 */
	public REPLY getLastReply(){
		
		for (int i = replyArrayList.size() - 1; i >= 0; i--) {
			REPLY reply = (REPLY) replyArrayList.get(i); 
			if (!reply.reply_uid.equals(UserPrefs.getUid())) {
				return reply;
			}
				
		}
		return null;
	}
	
	/**
	 * A null from getLastReply selects the comment's own author, avatar, text and past time.
	 */
	public HeaderData getHearData(){
		HeaderData data = new HeaderData();
		REPLY replye = getLastReply();
		
		if (replye != null) {
			data.uid = replye.reply_uid;
			data.avatar = replye.reply_avatar;
			data.nickname = replye.reply_name;
			data.context = replye.reply;
			data.past_time = replye.reply_past_time;
		} else {
			data.uid = by_comment_uid;
			data.avatar = comment_avatar;
			data.nickname = comment_nickname;
			data.context = comment;
			data.past_time = past_time;
		}
		
		
		return data;
	}
	
	public static class HeaderData {
		public String uid;
		public String avatar;
		public String nickname;
		public String context;
		public String past_time;
	}
}
