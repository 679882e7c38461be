/*
 * Describes one like on a forum post: who gave it, on which post, when, and whose post it was,
 * with the liker's avatar and nickname for display. The fields are private strings reachable only
 * through the getters and setters, and with no JSON parser in this class every value has to be
 * filled through the setters; it does not implement Serializable, so it cannot go where a
 * Serializable is required.
 */
package com.quabetix.deyi.protocol;

/**
 * 论坛动态赞模型
 *  
 */
public class NICE {
		private String nice_id;  //赞ID
		private String user_id ;  //赞的用户id
		private String dynamic_id ;  //动态id
		private String nice_time ;  //赞的时间
		private String avatar;//赞的用户头像
		private String nickname;//赞的用户昵称
		private String by_nice_uid;  //被赞者id
		
		public String getAvatar() {
			return avatar;
		}

		public String getBy_nice_uid() {
			return by_nice_uid;
		}

		public String getDynamic_id() {
			return dynamic_id;
		}

		public String getNice_id() {
			return nice_id;
		}

		public String getNice_time() {
			return nice_time;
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

		public void setBy_nice_uid(String by_nice_uid) {
			this.by_nice_uid = by_nice_uid;
		}

		public void setDynamic_id(String dynamic_id) {
			this.dynamic_id = dynamic_id;
		}

		public void setNice_id(String nice_id) {
			this.nice_id = nice_id;
		}

		public void setNice_time(String nice_time) {
			this.nice_time = nice_time;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		 
}
