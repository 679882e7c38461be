/*
 * Holds one reply to a comment on a forum post, naming the replier and the person replied to by
 * id, name and avatar. jsonFormat copies twelve keys as strings, absent ones becoming empty
 * strings; the elapsed-time text is taken as sent in reply_past_time and is not computed from
 * reply_time here.
 */
package com.quabetix.deyi.protocol;

import org.json.JSONObject;

public class REPLY {
	public String reply_past_time;  //回复获取到的时间与当前时间的差
	public String by_reply_name;   //此次回复中被评论者名称
	public String reply_uid; //回复者UID
	public String comment_id; //评论ID
	public String dynamic_id; //动态ID
	public String reply_name; //回复者名
	public String reply_id; //回复ID
	public String reply;  //回复内容
	public String reply_time;  //回复时间
	public String by_reply_uid;  //被回复者UID
	public String reply_avatar;  //回复者头像
	public String by_reply_avatar;  //被回复者头像
	
	public static REPLY jsonFormat(JSONObject json) {
		REPLY reply = new REPLY();
		reply.by_reply_name = json.optString("by_reply_name");
		reply.reply_uid = json.optString("reply_uid");
		reply.comment_id = json.optString("comment_id");
		reply.dynamic_id = json.optString("dynamic_id");
		reply.reply_name = json.optString("reply_name");
		reply.reply_id = json.optString("reply_id");
		reply.reply = json.optString("reply");
		reply.reply_time = json.optString("reply_time");
		reply.by_reply_uid = json.optString("by_reply_uid");
		reply.reply_past_time = json.optString("reply_past_time");
		reply.reply_avatar = json.optString("reply_avatar");
		reply.by_reply_avatar = json.optString("by_reply_avatar");
		return reply;
	}
	

}
