/*
 * Web view screen that reads its ActivityModel from AppModel, adds a WebViewFragment as root and
 * locks the nav drawer for logged-out users. Leaving by back or up sets a RESULT_OK result whose
 * boolean extra tells the caller whether up was pressed.
 */
package com.bralatro.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class WebViewFragmentActivity extends WebFragmentActivity {

    public static final String OUT_EXTRA_BOOL_UP_PRESSED = "upPressed";
    /**
     * A title of exactly four spaces blanks the action bar title and has the fragment use the web
     * page's title.
     */
    public static final String SPECIAL_TITLE_VALUE_TO_USE_TITLE_FROM_WEBPAGE = "    ";

    private boolean upPressed = false;

    public WebViewFragmentActivity() {
        // Assigned in the constructor, so the model is present before onCreate reads its title.
        model = WebViewFragmentActivity.getModel();
    }

    public static ActivityModel getModel() {
        return AppModel.instance.webActivityModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new WebViewFragment();
        setupActivityTitle();
        addRootFragment(fragment, "Web");

        if (appModel.isLoggedIn() == false) {
            lockNavDrawer();
        }
    }

    private void setupActivityTitle() {
        String title = model != null ? model.getTitle() : null;
        if(title != null && title.compareTo(SPECIAL_TITLE_VALUE_TO_USE_TITLE_FROM_WEBPAGE) == 0)
        {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
            ((WebViewFragment) fragment).setUseTitleFromWebPage(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which may finish the activity.
        updateResult();
        super.onBackPressed();
    }

    @Override protected void onUpPressed() {
        // Set before the result is built, so the extra is true on this path.
        upPressed = true;
        updateResult();
        super.onUpPressed();
    }

    private void updateResult() {
        // Report to the caller whether the activity was left via the up button
        Intent intent = new Intent();
        intent.putExtra(OUT_EXTRA_BOOL_UP_PRESSED, upPressed);
        setResult(Activity.RESULT_OK, intent);
    }
}
