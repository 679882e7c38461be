/*
 * On a message with what == 1, as ThrottleTask sends, calls the owner's performThrottling on this
 * handler's thread; other codes are ignored.
 */
package com.belraria.framework.injection;

import android.os.Handler;
import android.os.Message;

/**
 * 接收后台线程的消息，处理请求队列
 * 
 */
class ThrottleHandler extends Handler {

  final ThrottledRequest owner;

  ThrottleHandler(ThrottledRequest owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      owner.performThrottling();
      break;
    default:
      break;
    }
  }
}
