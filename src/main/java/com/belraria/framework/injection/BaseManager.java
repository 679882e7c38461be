/*
 * Base for managers: each instance builds its own ApiManager from the given Context, keeps that
 * Context, and starts with an empty raw list.
 */
package com.belraria.framework.injection;

import android.content.Context;

import java.util.ArrayList;

public class BaseManager {
  protected Context         context;
  protected ApiManager      apiManager;
  protected ArrayList       requestList = new ArrayList();

  public BaseManager(Context context) {
    this.apiManager = new ApiManager(context);
    this.context = context;
  }
}
