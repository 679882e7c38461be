/*
 * Receives callbacks from the Tencent XG push service and mostly logs their outcome. Text messages
 * are the main path: onTextMessage parses the content into a PushMessage and posts it on the
 * default EventBus. For message type 1 it also raises a "动态" notification that opens
 * RelatedToMeActivity, unless that screen is already in front. A shown notification triggers a
 * broadcast of a fixed action, and a tapped one shows a toast and logs any "key" value found in
 * its custom content.
 */
package com.quabetix.deyi.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.quabetix.deyi.activity.interact.RelatedToMeActivity;
import com.quabetix.deyi.broadcastEvent.EventXpgmsg;
import com.quabetix.deyi.util.ActivityUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Built once per receiver instance and reused by every broadcast from
     * onNotifactionShowedResult.
     */
    private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    private void showRelatedNotification(Context paramContext, PushMessage paramPushMessage) {
        // No notification is raised while the related-to-me screen is on top; the EventBus post
        // that onTextMessage makes before this call is still delivered.
        if (ActivityUtils.isTopActivity("com.quabetix.deyi.activity.interact.RelatedToMeActivity"))
            return;
        Intent localIntent1 = new Intent(paramContext, RelatedToMeActivity.class);
        // msgType serves as both the PendingIntent request code and the notification id. A newer
        // message of the same type therefore replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent. FLAG_IMMUTABLE: an app targeting
        // SDK 31 or later (the manifest targets 34) must state the mutability.
        PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, paramPushMessage.msgType, localIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager localNotificationManager = (NotificationManager) paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists leaves that channel in place, so calling
            // this for every message does not add channels.
            localNotificationManager.createNotificationChannel(new NotificationChannel("related_to_me", "动态", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // 2130837736: small notification icon drawable resource id
        Notification localNotification = new NotificationCompat.Builder(paramContext).setSmallIcon(2130837736).setTicker("动态").setContentTitle("动态").setContentText("有" + paramPushMessage.unreadReplySum + "条未读回复").setContentIntent(localPendingIntent).getNotification();
        if (Build.VERSION.SDK_INT >= 26) {
            // support-v4's builder has no channel; the platform builder adds it to the built one.
            localNotification = Notification.Builder.recoverBuilder(paramContext, localNotification).setChannelId("related_to_me").build();
        }
        // The notification is removed once tapped.
        localNotification.flags = (Notification.FLAG_AUTO_CANCEL | localNotification.flags);
        localNotification.defaults = (Notification.DEFAULT_SOUND | localNotification.defaults);
        localNotificationManager.notify(paramPushMessage.msgType, localNotification);
    }

    private void showStatus(Context paramContext, String paramString) {
    }

    @Override
    public void onDeleteTagResult(Context paramContext, int paramInt, String paramString) {
        if (paramContext == null)
            return;
        String str;
        // Result code 0 is treated as success here and in the other result callbacks; any other
        // value is logged as an error code.
        if (paramInt == 0) {
            str = "\"" + paramString + "\"删除成功";
        } else {
            str = "\"" + paramString + "\"删除失败,错误码：" + paramInt;
        }
        Log.d("TPushReceiver", str);
        showStatus(paramContext, str);
    }

    @Override
    public void onNotifactionClickedResult(Context paramContext, XGPushClickedResult paramXGPushClickedResult) {
        if ((paramContext == null) || (paramXGPushClickedResult == null)) {
            return;
        }
        String str4;
        // Action type 0 is logged as opened and 2 as cleared; any other type leaves an empty log
        // line.
        if (paramXGPushClickedResult.getActionType() == 0L) {
            str4 = "通知被打开 :" + paramXGPushClickedResult;
        } else if (paramXGPushClickedResult.getActionType() == 2L) {
            str4 = "通知被清除 :" + paramXGPushClickedResult;
        } else {
            str4 = "";
        }
        // The toast appears for every click result that passes the null check, whatever its action
        // type.
        Toast.makeText(paramContext, "广播接收到通知被点击:" + paramXGPushClickedResult.toString(), Toast.LENGTH_SHORT).show();
        String str5 = paramXGPushClickedResult.getCustomContent();
        if ((str5 != null) && (str5.length() != 0)) {
            // Custom content that is not valid JSON only prints a stack trace, and a missing or
            // null "key" is skipped without a log line.
            try {
                JSONObject localJSONObject = new JSONObject(str5);
                if (!localJSONObject.isNull("key")) {
                    Log.d("TPushReceiver", "get custom value:" + localJSONObject.getString("key"));
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        Log.d("TPushReceiver", str4);
        showStatus(paramContext, str4);
    }

    @Override
    public void onNotifactionShowedResult(Context paramContext, XGPushShowedResult paramXGPushShowedResult) {
        if ((paramContext == null) || (paramXGPushShowedResult == null)) {
            return;
        }
        // The broadcast carries no extras, so its receivers learn only that a notification was
        // shown.
        paramContext.sendBroadcast(this.updateListIntent);
        showStatus(paramContext, "您有1条新消息, 通知被展示 ， " + paramXGPushShowedResult.toString());
    }

    @Override
    public void onRegisterResult(Context paramContext, int paramInt, XGPushRegisterResult paramXGPushRegisterResult) {
        if ((paramContext == null) || (paramXGPushRegisterResult == null)) {
            return;
        }
        String str;
        if (paramInt == 0) {
            str = paramXGPushRegisterResult + "注册成功";
            paramXGPushRegisterResult.getToken();
        } else {
            str = paramXGPushRegisterResult + "注册失败，错误码：" + paramInt;
        }
        Log.d("TPushReceiver", str);
        showStatus(paramContext, str);
    }

    @Override
    public void onSetTagResult(Context paramContext, int paramInt, String paramString) {
        if (paramContext == null)
            return;
        String str;
        if (paramInt == 0) {
            str = "\"" + paramString + "\"设置成功";
        } else {
            str = "\"" + paramString + "\"设置失败,错误码：" + paramInt;
        }
        Log.d("TPushReceiver", str);
        showStatus(paramContext, str);
    }

    @Override
    public void onTextMessage(Context paramContext, XGPushTextMessage paramXGPushTextMessage) {
        String str1 = "收到消息:" + paramXGPushTextMessage.toString();
        String str2 = paramXGPushTextMessage.getContent();
        // Empty or missing content skips parsing, so nothing is posted or shown, though the
        // message is still logged below.
        if ((str2 != null) && (str2.length() != 0)) {
            try {
                PushMessage localPushMessage = PushMessage.fromJson(new JSONObject(str2));
                EventBus.getDefault().post(new EventXpgmsg(localPushMessage));
                // Every parsed message reaches the event bus, but only type 1 raises a
                // notification; a parse failure prints a stack trace and posts nothing.
                if (localPushMessage.msgType == 1) {
                    showRelatedNotification(paramContext, localPushMessage);
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        Log.d("TPushReceiver", str1);
        showStatus(paramContext, str1);
    }

    @Override
    public void onUnregisterResult(Context paramContext, int paramInt) {
        if (paramContext == null)
            return;
        String str;
        if (paramInt == 0) {
            str = "反注册成功";
        } else {
            str = "反注册失败" + paramInt;
        }
        Log.d("TPushReceiver", str);
        showStatus(paramContext, str);
    }
}
