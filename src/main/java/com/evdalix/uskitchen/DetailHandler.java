/*
 * Handler tied to a DetailActivity. A message with what 3 shows the text in msg.obj as a short
 * toast, and other codes do nothing.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailHandler extends Handler
{
    final DetailActivity activity;

    DetailHandler(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 3:
                Context context = activity.getApplicationContext();
                // msg.obj must be a CharSequence, or the cast throws.
                Toast.makeText(context, (CharSequence)msg.obj, Toast.LENGTH_SHORT).show();
            default:
        }
    }
}
