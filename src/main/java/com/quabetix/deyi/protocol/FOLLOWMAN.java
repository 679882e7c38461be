/*
 * Plain bean for one followed user: the follow-record id, two user ids, avatar, nickname and
 * latest dynamic text, each a String with a getter and setter and no other logic.
 */
package com.quabetix.deyi.protocol;

public class FOLLOWMAN {
	    
	private String avatar; 					//头像
	/**
	 * by_concern_uid and user_id carry the same comment but are separate fields, set
	 * independently.
	 */
	private String by_concern_uid;			//用户id
	private String concern_id;				//关注表id
	private String dynamic;					//最新动态
	private String nickname;				//用户昵称
	private String user_id;					//用户id

	public String getAvatar() {
		return avatar;
	}
	public String getBy_concern_uid() {
		return by_concern_uid;
	}
	public String getConcern_id() {
		return concern_id;
	}
	public String getDynamic() {
		return dynamic;
	}
	public String getNickname() {
		return nickname;
	}
	
	public String getUser_id() {
		return user_id;
	}
	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBy_concern_uid(String by_concern_uid) {
		this.by_concern_uid = by_concern_uid;
	}
	public void setConcern_id(String concern_id) {
		this.concern_id = concern_id;
	}
	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
	
}
