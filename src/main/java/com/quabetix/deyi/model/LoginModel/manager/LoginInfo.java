/*
 * Holds three login flags, a login_id, a USER, and three int constants numbered 1 to 3.
 */
package com.quabetix.deyi.model.LoginModel.manager;

import com.quabetix.deyi.protocol.USER;

public class LoginInfo {
	public boolean isLoginYmw;
	public boolean isLoginSvr;
	public boolean isLoginShiShen;
	
	public int login_id;
	public static final int SELF_ID = 1;
	public static final int XPG_ID = 2;
	public static final int SHISHEN_ID = 3;
	
	public USER userinfo;
}
