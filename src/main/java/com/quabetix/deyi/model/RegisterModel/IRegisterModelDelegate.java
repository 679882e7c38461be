/*
 * Callback contract for registration requests: one success hook per step, plus the inherited
 * response handling.
 */
package com.quabetix.deyi.model.RegisterModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IRegisterModelDelegate extends ResponseCallback {
    public void net4getCodeSuccess();
    public void net4verifySuccess();
    public void net4fillPwdSuccess();
}
