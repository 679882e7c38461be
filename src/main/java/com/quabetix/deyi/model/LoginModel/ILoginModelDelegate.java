/*
 * Receives LoginModel's results: the parsed USER after login, and a signal after logout.
 */
package com.quabetix.deyi.model.LoginModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.USER;

public interface ILoginModelDelegate extends ResponseCallback{

	public void LoginSucess(USER userinfo);
	
	public void loginoutSuceess();
}
