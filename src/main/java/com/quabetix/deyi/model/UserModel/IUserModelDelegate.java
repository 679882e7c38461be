/*
 * Callback contract for user-profile results, layered over the framework's generic response
 * callback.
 */
package com.quabetix.deyi.model.UserModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.USER;

public interface IUserModelDelegate extends ResponseCallback {

    abstract void net4userInfo(USER userInfo);
    abstract void net4userUpadteSuccess(USER userInfo);
}
