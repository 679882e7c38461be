/*
 * Forwards a hardware autofocus result to the Handler given to setHandler, as a message sent 1500
 * ms later whose obj is the success flag; each setHandler call yields at most one message.
 */
package com.evdalix.uskitchen;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Autofocus callback from hardware. 自动聚焦回调方法
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {
  private static final String TAG = AutoFocusCallback.class.getSimpleName();

  private Handler handler;
  private int messageId;

  // 设置接收聚焦结果的Handler和消息id
  void setHandler(Handler _handler, int _messageId) {
    handler = _handler;
    messageId = _messageId;
  }

  // 自动聚焦完毕回调
  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(messageId, success);
      // 延迟1500ms发送聚焦结果消息
      handler.sendMessageDelayed(message, 1500);
      // Clearing the handler means a second callback only logs, until setHandler is called again.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }
}
