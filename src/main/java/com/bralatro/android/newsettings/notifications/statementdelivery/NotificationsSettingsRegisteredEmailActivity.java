/*
 * Shows either the statement-delivery settings fragment or a terms-of-use fragment in the
 * activity's content view, depending on whether the shared notifications model reports the
 * third-party registered-email terms as accepted. onCreate sets the action bar title and then
 * calls setUpContent. The terms fragment's accept listener calls setUpContent again, which
 * re-reads the flag and swaps in the settings fragment through addFragment's replace. If the flag
 * is still false at that point, the terms fragment is shown again.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.StatementDeliveryTermsOfUseFragment;

public class NotificationsSettingsRegisteredEmailActivity extends BaseFragmentActivity {
    private static final String TAG = "NotificationsSettingsRegisteredEmailActivity";

    /**
     * Holds the flag from the most recent setUpContent call; it is refreshed on every call, not
     * only at creation.
     */
    private boolean termsAndConditionsAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
            setUpContent();
    }

    public void setUpContent(){
        // Read on every call so that the accept-click path sees the value as it is after
        // acceptance, not the value from onCreate.
        termsAndConditionsAccepted = appModel.getNotificationsSettingsLocalAndServerModel().isAcceptedTermsAndConditionsForThirdPartyRegEmail();

        if(termsAndConditionsAccepted){
            addFragment(new NotificationsSettingsRegisteredEmailFragment(), TAG);
        } else {
            // The accept listener re-enters this method, so choosing the next screen stays in one
            // place.
            NotificationsSettingsTermsOfUseFragment f = new StatementDeliveryTermsOfUseFragment();
            f.setOnAcceptButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUpContent();
                }
            });
            addFragment(f, TAG);
        }
    }

    /**
     * Left empty, so this screen adds no menu items of its own.
     */
    @Override
    protected void showMenuItems(Menu menu) {

    }

    protected void addFragment(BaseFragment fragment, String tag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace swaps out whatever fragment sits in the content view, so after acceptance the
        // terms fragment is removed rather than left underneath the settings fragment; both
        // fragments use the same tag.
        ft.replace(this.getContentView().getId(), fragment, tag);
        ft.commit();
    }

}
