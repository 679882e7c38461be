/*
 * A TimerTask whose each run posts a what = 1 message to the owner's mHandler, so the throttling
 * work leaves the timer thread.
 */
package com.belraria.framework.injection;

import android.os.Message;

import java.util.TimerTask;

/**
 * 后台轮询线程，用于处理请求队列
 * 
 */
class ThrottleTask extends TimerTask {

  final ThrottledRequest owner;

  ThrottleTask(ThrottledRequest owner) {
    this.owner = owner;
  }

  public void run() {
    Message message = new Message();
    message.what = 1;
    owner.mHandler.sendMessage(message);
  }
}
