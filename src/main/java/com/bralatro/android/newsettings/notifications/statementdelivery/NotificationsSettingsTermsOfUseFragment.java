/*
 * Abstract base for disclaimer screens; subclasses give the title and body text and record
 * acceptance in saveAccept. setOnAcceptButtonListener wraps the caller's listener so saveAccept
 * runs first. It may be called before the view exists, and in that case setUpViews attaches the
 * stored wrapper in onResume.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;

public abstract class NotificationsSettingsTermsOfUseFragment extends BaseFragment {
  TextView titleLabel;
  TextView textView;
  Button rightButton;

  private View.OnClickListener onRightCLickListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.notifications_set_statement_reg_email_disclaimer_fr, container, false);
    titleLabel = (TextView) v.findViewById(R.id.title_label);
    textView = (TextView) v.findViewById(R.id.textView);
    rightButton = (Button) v.findViewById(R.id.rightButton);
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    setUpViews();
  }

  private void setUpViews() {
    titleLabel.setText(getTextTitle());
    textView.setText(getTextBody());
    rightButton.setText(StringLiterals.instance.NOTIFICATIONS_COMMON_DISCLAIMER_ACCEPT.toString());
    // Attaches the stored wrapper. If setOnAcceptButtonListener was never called, this is null and
    // the button gets no listener.
    rightButton.setOnClickListener(onRightCLickListener);
  }

  public void setOnAcceptButtonListener(final View.OnClickListener clickListener) {
    onRightCLickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Acceptance is saved before the caller's listener runs.
        saveAccept();
        clickListener.onClick(view);
      }
    };

    // Before onCreateView the button does not exist yet. The wrapper is kept, and setUpViews
    // attaches it in onResume.
    if (rightButton == null) {
      return;
    }
    rightButton.setOnClickListener(onRightCLickListener);
  }

  protected abstract String getTextBody();

  protected abstract String getTextTitle();

  protected abstract void saveAccept();

}
