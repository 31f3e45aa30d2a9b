/*
 * Asks for a username before login and hands it to the parent fragment when submit is pressed. The
 * parent is looked up in onAttach and is used only if it implements OnSubmitListener. The tablet
 * and phone layouts differ, but both must provide the same view ids. Label, hint, button and
 * tooltip text come from StringLiterals and are applied again on creation, on resume and after
 * each string-literal update event.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.EditTextWithLockedState;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.OnSubmitListener;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class PreLoginFragment extends BaseFragment {
    private TextView enterUsernameLabel;
    private TextInputLayout usernameLayout;
    private EditTextWithLockedState username;
    private TextView username_text;
    private Button submitBtn;
    private OnSubmitListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the parent fragment is checked, not the hosting activity.
        Fragment parent = getParentFragment();
        if (parent instanceof OnSubmitListener) {
            listener = (OnSubmitListener) parent;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (BuildConfigProvider.instance.isTablet()) {
            rootView = inflater.inflate(R.layout.traderoom_pre_login_tablet, container, false);
        } else {
            rootView = inflater.inflate(R.layout.trade_room_pre_login, container, false);
        }
        enterUsernameLabel = (TextView) rootView.findViewById(R.id.enter_username_label);
        usernameLayout = (TextInputLayout) rootView.findViewById(R.id.input_layout_username);
        username = (EditTextWithLockedState) rootView.findViewById(R.id.trade_room_user_name);
        username_text = (TextView) rootView.findViewById(R.id.trade_room_username_text);

        submitBtn = (Button) rootView.findViewById(R.id.trade_room_forgot_submit_button);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text is passed as it is, empty or not. Any checks are left to the
                // listener.
                listener.onSubmitClick(username.getText().toString());
            }
        });

        refreshLabels();

        return rootView;
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }

    private void refreshLabels() {
        // Each text is read fresh from StringLiterals, so calling this again picks up strings that
        // changed since the last call.
        ViewHelper.setTextValue(enterUsernameLabel, StringLiterals.instance.LOGINv2_SIGNIN_TITLE_USERNAME.toString());
        ViewHelper.setTextHintValue(usernameLayout,
                StringLiterals.instance.LOGINv2_SIGNIN_CTA_USERNAME.toString());
        ViewHelper.setTextValue(submitBtn, StringLiterals.instance.LOGINv2_SIGNIN_BTN_SUBMIT.toString());
        ViewHelper.setTextValue(username_text, StringLiterals.instance.LOGINv2_SIGNIN_CTA_USERNAME_TOOLTIP.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are applied again on resume as well as in onCreateView, so they follow the
        // current StringLiterals values.
        refreshLabels();
    }

}
