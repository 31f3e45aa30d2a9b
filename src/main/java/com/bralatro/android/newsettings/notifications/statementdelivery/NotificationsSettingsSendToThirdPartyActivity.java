/*
 * Chooses between the send-to-third-party settings fragment and a terms-of-use fragment for the
 * activity's content view. The choice uses the same accepted-terms flag from the shared
 * notifications model that the registered-email activity uses. onCreate sets the title and calls
 * setUpContent; the terms fragment's accept listener calls setUpContent again to re-check the flag
 * and replace the shown fragment.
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

public class NotificationsSettingsSendToThirdPartyActivity extends BaseFragmentActivity {
    protected static final String TAG = "NotificationsSettingsSendToThirdPartyActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());

        setUpContent();
    }

    public void setUpContent(){
        // Kept as a local and read on every call, so the accept-click path sees the updated value.
        boolean termsAndConditionsAccepted = appModel.getNotificationsSettingsLocalAndServerModel().isAcceptedTermsAndConditionsForThirdPartyRegEmail();
        if(termsAndConditionsAccepted){
            addFragment(new NotificationsSettingsSendToThirdPartyFragment(), TAG);
        } else {
            NotificationsSettingsTermsOfUseFragment f = new StatementDeliveryTermsOfUseFragment();
            // Re-entering setUpContent after acceptance keeps the screen choice in one method.
            f.setOnAcceptButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUpContent();
                }
            });

            addFragment(f, TAG);
        }
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }

    protected void addFragment(BaseFragment fragment, String tag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace removes the fragment currently in the content view, so the terms fragment is
        // swapped out rather than stacked.
        ft.replace(this.getContentView().getId(), fragment, tag);
        ft.commit();
    }

}
