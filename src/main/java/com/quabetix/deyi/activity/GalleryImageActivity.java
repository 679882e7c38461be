/*
 * Shows a swipeable image gallery with a page indicator and a confirm button that only acts once
 * the user has reached the final page. onCreate inflates the layout and then binds the views,
 * which builds the pager adapter and hands the pager to the indicator. A GalleryPageListener,
 * attached through the indicator, keeps nextButton's visibility and the lastPage flag in step with
 * the scroll position. Confirming on the last page clears the first-run preference and moves on to
 * login.
 */
package com.quabetix.deyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.belraria.framework.ui.view.viewpagerindicator.IconPageIndicator;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.account.LoginActivity;
import com.quabetix.deyi.adapter.BannerPagerAdapter;
import com.quabetix.deyi.gallery.ResourceImageAdapter;
import com.quabetix.deyi.util.UserPrefs;

public class GalleryImageActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private IconPageIndicator indicator;

    Button nextButton;
    BannerPagerAdapter adapter;
    /**
     * Written by GalleryPageListener during scrolling; it is true only while the adapter's final
     * page is showing.
     */
    boolean lastPage;

    private void bindViews() {
        pager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.confirm);
        indicator = (IconPageIndicator) findViewById(R.id.shndicator);

        nextButton.setOnClickListener(this);

        // Runs after the views are found, because it uses pager and indicator.
        setupGallery();
    }

    private void setupGallery() {
        adapter = new BannerPagerAdapter(this);
        adapter.addPage(ResourceImageAdapter.createViews(), R.drawable.g_right);

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // The listener reads adapter and nextButton directly, so both must be assigned before it
        // can fire.
        indicator.setOnPageChangeListener(new GalleryPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Taps before the last page are ignored; the button is also hidden then.
                if (lastPage) {
                    // Clearing first run means StartActivity goes straight to login or the main
                    // screen on later launches.
                    UserPrefs.setFirstRun(false);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_imageview);

        bindViews();
    }

}
