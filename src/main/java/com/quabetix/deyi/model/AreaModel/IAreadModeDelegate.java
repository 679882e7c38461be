package com.quabetix.deyi.model.AreaModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

/**
 * Receives the parsed AREA list from either of AreaModel's two loaders.
 */
public interface IAreadModeDelegate extends ResponseCallback {

	void net4AreaListSuccess(ArrayList list);

}
