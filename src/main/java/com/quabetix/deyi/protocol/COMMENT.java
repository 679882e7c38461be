/*
 * Plain bean for one comment on a dynamic post: the commenter's avatar, uid and nickname, plus the
 * comment id, text and time. Every field is a String set and read through its accessor pair, and
 * no parsing happens here.
 */
package com.quabetix.deyi.protocol;

public class COMMENT {

	private String avatar;				//头像
	/**
	 * by_comment_uid identifies the commenting user, the same key COMMENTDETIAL reads for its
	 * comment author.
	 */
	private String by_comment_uid;		//用户id
	private String comment;				//评论
	private String comment_id;			//评论id
	private String comment_time;		//评论时间
	private String dynamic_id;			//动态id
	private String nickname;			//昵称
	
	
	public String getAvatar() {
		return avatar;
	}
	public String getBy_comment_uid() {
		return by_comment_uid;
	}
	public String getComment() {
		return comment;
	}
	public String getComment_id() {
		return comment_id;
	}
	public String getComment_time() {
		return comment_time;
	}
	public String getDynamic_id() {
		return dynamic_id;
	}
	public String getNickname() {
		return nickname;
	}


	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBy_comment_uid(String by_comment_uid) {
		this.by_comment_uid = by_comment_uid;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}


	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public void setDynamic_id(String dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	
	
	
}
