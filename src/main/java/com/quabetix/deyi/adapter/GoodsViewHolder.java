/*
 * Caches the views of one goods row, a first and a second cell, each with a container, image,
 * price, market price, name and points text. It also keeps the GoodsGridAdapter that owns it.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;

class GoodsViewHolder
{
  final GoodsGridAdapter owner;

  public View firstContainer;
  public WebImageView firstImage ;
  public TextView firstPrice;
  public TextView firstMarketPrice;
  public TextView  firstName;
  public TextView firstIntegral;

  public View secondContainer;
  public WebImageView secondImage;
  public TextView secondPrice;
  public TextView secondMarketPrice;
  public TextView  secondName;
  public TextView secondIntegral;
  
  GoodsViewHolder(GoodsGridAdapter adapter)
  {
	    owner = adapter;
  }
}
