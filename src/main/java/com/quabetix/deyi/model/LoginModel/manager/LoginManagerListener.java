/*
 * Two callbacks for a login outcome: success with a LoginInfo, or failure.
 */
package com.quabetix.deyi.model.LoginModel.manager;

public interface LoginManagerListener {
	
	public void loginSuccess(LoginInfo loginInfo);
	
	public void loginFail();

}
