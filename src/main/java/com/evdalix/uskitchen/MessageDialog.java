/*
 * Dialog with a title, a message and one confirm button that closes it. The layout and views are
 * looked up by name at runtime, and the window is sized in density-independent units.
 */
package com.evdalix.uskitchen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class MessageDialog extends Dialog {
    protected Button confirmButton;

    MessageDialog(Context context, String title, String message) {
        super(context);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Layout and view ids are resolved by name through MResource, not through generated R
        // constants.
        View v = inflater.inflate(MResource.getIdByName(context, "layout", "dialog_layout"), null);
        this.setContentView(v);
        titleView = (TextView) findViewById(MResource.getId("dia_title"));
        messageView = (TextView) findViewById(MResource.getId("dia_msg"));
        confirmButton = (Button) findViewById(MResource.getId("dia_sub"));
        titleView.setText(title);
        messageView.setText(message);
        // The byte argument only selects the package-visible constructor.
        confirmButton.setOnClickListener(new MessageDialogDismissClickListener(this, (byte) 0));
        Window wind = this.getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        // The size is 300 by 275 dp converted to pixels. At density 2.0 the window is 600 by 550
        // pixels, and the int cast drops any fraction.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = (int) (metrics.density * 300);
        lp.height = (int) (metrics.density * 275);
        wind.setAttributes(lp);
        return;
    }

    private Context context;
    private String message;
    private TextView messageView;
    private String title;
    private TextView titleView;
}
