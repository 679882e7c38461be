/*
 * Success callbacks for CommentModel's add, list and reply requests, each called only when the
 * response status code is 0.
 */
package com.quabetix.deyi.model.CommentModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.COMMENT;
import com.quabetix.deyi.protocol.REPLY;

import java.util.ArrayList;

public abstract interface ICommentDelegate extends ResponseCallback
{
  public abstract void net4AddCommentSuccess(COMMENT comment);

  public abstract void net4CommentListSuccess(ArrayList commentList);

  public abstract void net4ReplySuccess(REPLY reply);
}
