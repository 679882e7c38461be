/*
 * Receives CommentModel's reused commentdetials list after a successful detail-list response.
 */
package com.quabetix.deyi.model.CommentModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public abstract interface ICommentDetailDelegate extends ResponseCallback
{
  public abstract void net4CommentDetailListSuccess(ArrayList commentDetailList);
}
