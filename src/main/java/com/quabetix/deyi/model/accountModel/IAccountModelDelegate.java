/*
 * Success hooks for account requests; none takes arguments, and setting and changing a password
 * share one hook.
 */
package com.quabetix.deyi.model.accountModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IAccountModelDelegate extends ResponseCallback {
    public void net4AccountgetCodeSuccess();

    public void net4AccountverifySuccess();

    public void net4AccountfillPwdSuccess();
}
