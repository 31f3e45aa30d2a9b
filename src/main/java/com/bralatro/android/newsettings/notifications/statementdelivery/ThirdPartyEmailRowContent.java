/*
 * Row body that inflates the address text and an action icon; tapping the icon toggles the action
 * area of the owning SwipeableActionView. That owner is set after construction through
 * setSwipeActionViewDelegate. Until then toggleActionArea and hideActionArea do nothing.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.swipeableactionview.SwipeableActionView;

public class ThirdPartyEmailRowContent extends RelativeLayout {
  TextView contentText;
  ImageView action;
  private View rootview;
  private SwipeableActionView swipeableActionView;

  public ThirdPartyEmailRowContent(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true the inflated children are added to this layout, and the returned root
    // is this view.
    rootview = inflater.inflate(R.layout.third_party_email_row_content, this, true);
    contentText = (TextView) rootview.findViewById(R.id.content_text);
    action = (ImageView) rootview.findViewById(R.id.action);

    action.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleActionArea();
      }
    });
  }


  public void toggleActionArea() {
    // With no delegate set, nothing happens, so calls before ThirdPartyEmailRow wires the row do
    // not fail.
    if (swipeableActionView == null)
      return;
    swipeableActionView.toggleActionArea();
  }

  public void hideActionArea() {
    if (swipeableActionView == null)
      return;
    swipeableActionView.hideActionArea();
  }

  public void setSwipeActionViewDelegate(SwipeableActionView swipeableActionView) {
    // Usually the ThirdPartyEmailRow that created this view in getMainView.
    this.swipeableActionView = swipeableActionView;
  }

  public void setContentText(String emailString) {
    contentText.setText(emailString);
  }
}
