/*
 * Splash screen that fades its layout in over two seconds and, when the animation ends, routes the
 * user by stored preferences: the gallery on first run, the main activity when logged in,
 * otherwise login. Each branch finishes the splash, so Back does not return to it.
 */
package com.quabetix.deyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.account.LoginActivity;
import com.quabetix.deyi.util.UserPrefs;

public class StartActivity extends Activity {


    final void navigateNext() {
        // First run is checked before login, so a fresh install sees the gallery even if a login
        // flag is already set.
        if (UserPrefs.isFirstRun()) {
            startActivity(new Intent(this, GalleryImageActivity.class));
            finish();
        } else if (UserPrefs.isLoggedIn()) {
            startActivity(new Intent(this, EcmobileMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.g_splash, null);
        setContentView(view);
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2000);
        view.setAnimation(aa);
        // Navigation happens only from the listener's onAnimationEnd.
        aa.setAnimationListener(new StartAnimationListener(this));


    }
}
