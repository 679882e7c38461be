/*
 * Success callbacks for CartModel requests, each invoked only when the response status code is 0.
 */
package com.quabetix.deyi.model.CartModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;

public abstract interface ICartModelDelegate extends ResponseCallback
{
  public abstract void net4deleteGoodsSuccess();

  /**
   * Receives CartModel's own cartList object rather than a separate list.
   */
  public abstract void net4getCartInfoSuccess(ArrayList cartList);

  public abstract void net4settlementSuccess(ORDER order);

  public abstract void net4updateGoodsNumberSuccess();
}
