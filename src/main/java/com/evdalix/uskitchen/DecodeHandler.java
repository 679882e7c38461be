/*
 * Handles messages on the decode thread's looper. Each decode message carries a camera frame,
 * which is rotated and passed with the activity's crop rectangle to ZbarManager. The decoded text
 * is then posted as decode_succeeded, or decode_failed is posted, to the activity's handler. A
 * quit message stops the looper.
 */
package com.evdalix.uskitchen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler
{

    DecodeHandler(CaptureActivity captureActivity)
    {
        activity = captureActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what == MResource.getId("decode")){
            byte[] data = (byte[])msg.obj;
            int width = msg.arg1;
            int height = msg.arg2;
            // Rotate the frame by 90 degrees clockwise before decoding
            byte[] newdata = new byte[data.length];
            // Only the first width*height bytes are moved, and bytes past them stay zero. For
            // width 4 and height 3, the pixel at x=0, y=0 lands at index 0*3+3-0-1 = 2.
            for(int y = 0; y < height; y++) {
                for(int x = 0; x < width; x++)
                    newdata[x * height + height - y - 1] = data[x + y * width];
            }
            // Height and width are passed in swapped order because the rotated image is height
            // pixels wide.
            String decodedData = new ZbarManager().decode(newdata,height,width,true,activity.getCropLeft(),activity.getCropTop(),activity.getCropWidth(),activity.getCropHeight());
            if( decodedData != null){
                // If the activity has no handler, the result is dropped.
                if ((activity.getHandler() != null)){
                    Message message = new Message();;
                    message.obj = decodedData;
                    message.what = MResource.getId("decode_succeeded");
                    activity.getHandler().sendMessage(message);
                }
            }else{
                if (activity.getHandler() != null){
                    activity.getHandler().sendEmptyMessage(MResource.getId("decode_failed"));
                }
            }
        }else{
            if (msg.what == MResource.getId("quit")){
                // myLooper is the decode thread's own looper, since this handler was created on
                // that thread.
                Looper.myLooper().quit();
            }
        }
    }
    CaptureActivity activity = null;
}
