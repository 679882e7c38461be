/*
 * Callback contract for the sub-account model: besides the base response callback, each method
 * receives the parsed result of one successful request.
 */
package com.quabetix.deyi.model.ZUserModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.USER;

import java.util.ArrayList;

public interface IZUserModelDelegate extends ResponseCallback {
    public void net4getZUserListSuccess(ArrayList array);

    public void net4getOneUZserSuccess(USER suser);

    public void net4addZUsserSuccess(USER suser);

    public void net4deleteZUserSuccess(USER suser);
}
