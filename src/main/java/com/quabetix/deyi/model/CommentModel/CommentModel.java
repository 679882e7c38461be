/*
 * Wraps the dynamic comment endpoints. Each method sends a ThrottledRequest with its parameters
 * through aq. When responStatus.code is 0, it turns dataJson into protocol objects and hands them
 * to a delegate. Single comments are mapped with mGson, while detail entries and replies use the
 * protocol classes' own JSON factories. The two lists are reused across calls, cleared before each
 * successful parse and passed to the delegate directly, so a later response changes the list an
 * earlier listener received.
 */
package com.quabetix.deyi.model.CommentModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.COMMENT;
import com.quabetix.deyi.protocol.COMMENTDETIAL;
import com.quabetix.deyi.protocol.REPLY;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentModel extends HttpClient
{
  /**
   * Filled only by getCommentDetailList; commentlist is filled only by getCommentList.
   */
  ArrayList commentdetials = new ArrayList();
  ArrayList commentlist = new ArrayList();
  public boolean hasNext;
  private int pageIndex = 0;
  private int pageSize = 12;

  /**
   * Sends dynamicId and commentText as dynamic_id and comment; the returned data object is mapped
   * by Gson into the COMMENT handed to the delegate.
   */
  public void addComment(String dynamicId, String commentText, final ICommentDelegate delegate)
  {
    ThrottledRequest callbackHttp = new ThrottledRequest()
    {
      public void callback(String url, JSONObject jo, AjaxStatus status)
      {
        // The inherited callback runs first; any exception thrown while parsing is printed, and
        // the delegate is not called.
        CommentModel.this.callback(url, jo, delegate);
        try
        {
          if (CommentModel.this.responStatus.code == 0)
          {
            COMMENT comment = CommentModel.this.mGson.fromJson(CommentModel.this.dataJson.toString(), COMMENT.class);
            delegate.net4AddCommentSuccess(comment);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    HashMap params = new HashMap();
    params.put("dynamic_id", dynamicId);
    params.put("comment", commentText);
    callbackHttp.url("dynamic/add_comment").type(JSONObject.class).params(params).method(1);
    aq.ajax(callbackHttp);
  }

  public void getCommentDetailList(final ICommentDetailDelegate delegate)
  {
    ThrottledRequest callbackHttp = new ThrottledRequest()
    {
      public void callback(String url, JSONObject jo, AjaxStatus status)
      {
        CommentModel.this.callback(url, jo, delegate);
        try
        {
          if (CommentModel.this.responStatus.code == 0)
          {
            CommentModel.this.commentdetials.clear();
            JSONArray array = CommentModel.this.dataJson.optJSONArray("comment_list");
            // A missing or empty comment_list still reaches the delegate, as an empty list.
            if ((array != null) && (array.length() > 0))
            {
              int i = 0;
              while (i < array.length())
              {
                COMMENTDETIAL commentDetail = COMMENTDETIAL.jsonFromat(array.optJSONObject(i));
                CommentModel.this.commentdetials.add(commentDetail);
                i++;
              }
            }
            delegate.net4CommentDetailListSuccess(CommentModel.this.commentdetials);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    HashMap params = new HashMap();
    // The request carries no parameters of its own.
    callbackHttp.url("dynamic/get_comment").type(JSONObject.class).params(params).method(1);
    aq.ajax(callbackHttp);
  }

  /**
   * Fetches the comments of one dynamic from dynamic/get_details_dynamic, reading only its
   * comment_list array.
   */
  public void getCommentList(String dynamicId, final ICommentDelegate delegate)
  {
    ThrottledRequest callbackHttp = new ThrottledRequest()
    {
      public void callback(String url, JSONObject jo, AjaxStatus status)
      {
        CommentModel.this.callback(url, jo, delegate);
        try
        {
          if (CommentModel.this.responStatus.code == 0)
          {
            CommentModel.this.commentlist.clear();
            JSONArray array = CommentModel.this.dataJson.optJSONArray("comment_list");
            if ((array != null) && (array.length() > 0))
            {
              int i = 0;
              while (i < array.length())
              {
                // Each element is turned back into a string so Gson can map it to COMMENT; a null
                // element would throw here and be caught below.
                COMMENT comment = CommentModel.this.mGson.fromJson(array.optJSONObject(i).toString(), COMMENT.class);
                CommentModel.this.commentlist.add(comment);
                i++;
              }
            }
            delegate.net4CommentListSuccess(CommentModel.this.commentlist);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    HashMap params = new HashMap();
    params.put("dynamic_id", dynamicId);
    callbackHttp.url("dynamic/get_details_dynamic").type(JSONObject.class).params(params).method(1);
    aq.ajax(callbackHttp);
  }

  /**
   * Sends the four strings under comment_id, by_comment_uid, reply and dynamic_id; on success the
   * whole data object is parsed into one REPLY.
   */
  public void reply(String dynamicId, String commentId, String byCommentUid, String replyText, final ICommentDelegate delegate)
  {
    ThrottledRequest callbackHttp = new ThrottledRequest()
    {
      public void callback(String url, JSONObject jo, AjaxStatus status)
      {
        CommentModel.this.callback(url, jo, delegate);
        try
        {
          if (CommentModel.this.responStatus.code == 0)
          {
            REPLY reply = REPLY.jsonFormat(CommentModel.this.dataJson);
            delegate.net4ReplySuccess(reply);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    HashMap params = new HashMap();
    params.put("comment_id", commentId);
    params.put("by_comment_uid", byCommentUid);
    params.put("reply", replyText);
    params.put("dynamic_id", dynamicId);
    callbackHttp.url("dynamic/add_reply").type(JSONObject.class).params(params).method(1);
    aq.ajax(callbackHttp);
  }
}
