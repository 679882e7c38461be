/*
 * Carries the counters and ids from one push message's JSON content, as parsed by fromJson.
 */
package com.quabetix.deyi.receiver;

import java.io.Serializable;

import org.json.JSONObject;

public class PushMessage implements Serializable {
    public String dynamicId;
    public int msgType;
    public int unreadComment;
    public int unreadCommentSum;
    public int unreadReplySum;

    public static PushMessage fromJson(JSONObject paramJSONObject) {
        PushMessage localPushMessage = new PushMessage();
        // optInt gives 0 for a missing key and optString gives "" for a missing dynamic_id, so a
        // sparse payload parses without error; msgType 1 is the type MessageReceiver turns into a
        // notification.
        localPushMessage.unreadCommentSum = paramJSONObject.optInt("unread_commentsum");
        localPushMessage.unreadReplySum = paramJSONObject.optInt("unread_replysum");
        localPushMessage.unreadComment = paramJSONObject.optInt("unread_comment");
        localPushMessage.msgType = paramJSONObject.optInt("msg_type");
        localPushMessage.dynamicId = paramJSONObject.optString("dynamic_id");
        return localPushMessage;
    }
}
