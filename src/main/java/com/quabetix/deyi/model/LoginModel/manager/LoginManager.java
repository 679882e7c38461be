/*
 * Keeps a LoginInfo and an ILoginModelDelegate, and implements both LoginManagerListener
 * callbacks.
 */
package com.quabetix.deyi.model.LoginModel.manager;

import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;

public class LoginManager implements LoginManagerListener {

	public LoginInfo mLoginInfo;
	public ILoginModelDelegate delegate;
	
	@Override
	public void loginSuccess(LoginInfo loginInfo) {
	}

	@Override
	public void loginFail() {
		
	}
	

	
	/**
	 * Replaces any earlier delegate; passing null clears it.
	 */
	public void setDelegate(ILoginModelDelegate delegate){
		this.delegate=delegate;
	}

}
