/*
 * Holds one dynamic post: its author, content and times, its counters, and flags for whether the
 * user follows the author and has liked the post. All state is set through accessors rather than
 * parsed here, and unread_comment_sum is the only public field.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

public class DYNAMIC implements Serializable{
	private String dynamic_id;  				     	// id
	private String user_id;  				      			// 用户id
	private String content; 					 			// 内容
	private String nickname; 									// 昵称
	private String avatar;                                  // 头像
	private String dynamic_time;                            // 动态时间
	/**
	 * past_time is a separate preformatted string kept beside dynamic_time; nothing here derives
	 * one from the other.
	 */
	private String past_time;                               // 动态过去时间
	private int concern_bool;                    //是否关注
	private int page_view_sum;                  //浏览次数
	private int comment_sum;                    // 评论次数
	private int nice_sum;                       //赞的次数
	private int nice_bool;                      //该用户是否赞过
	//未读评论数
	public int unread_comment_sum;
	
	
	
	/**
	 * Adjusts nice_sum only and leaves nice_bool as it was, so a like toggle also needs
	 * setNice_bool to keep the flag and the count together.
	 */
	public void addNice(){
		this.nice_sum++;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getComment_sum() {
		return comment_sum;
	}
	public int getConcern_bool() {
		return concern_bool;
	}
	public String getContent() {
		return content;
	}
	public String getDynamic_id() {
		return dynamic_id;
	}
	public String getDynamic_time() {
		return dynamic_time;
	}
	public int getNice_bool() {
		return nice_bool;
	}
	public int getNice_sum() {
		return nice_sum;
	}
	public String getNickname() {
		return nickname;
	}
	
	public int getPage_view_sum() {
		return page_view_sum;
	}
	


	public String getPast_time() {
		return past_time;
	}
	public String getUser_id() {
		return user_id;
	}
	/**
	 * Has no lower bound, so calling it at a count of 0 gives -1.
	 */
	public void ruduceNice(){
		this.nice_sum--;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setComment_sum(int comment_sum) {
		this.comment_sum = comment_sum;
	}
	public void setConcern_bool(int concern_bool) {
		this.concern_bool = concern_bool;
	}


	public void setContent(String content) {
		this.content = content;
	}

	public void setDynamic_id(String dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
	public void setDynamic_time(String dynamic_time) {
		this.dynamic_time = dynamic_time;
	}
	public void setNice_bool(int nice_bool) {
		this.nice_bool = nice_bool;
	}
	
	public void setNice_sum(int nice_sum) {
		this.nice_sum = nice_sum;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPage_view_sum(int page_view_sum) {
		this.page_view_sum = page_view_sum;
	}
	public void setPast_time(String past_time) {
		this.past_time = past_time;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	

}
