/*
 * Swipeable list row whose main view is a ThirdPartyEmailRowContent holding the address; action
 * slot 0 edits and slot 1 deletes. The constructor installs toast actions, and the adapter
 * replaces both through setEditClickListener and setDeleteClickListener. The wrappers pass the
 * content view, not the row, to the given listener. Receivers read the position from that view's
 * tag, set by setPosition.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.controls.swipeableactionview.SwipeableActionView;

class ThirdPartyEmailRow extends SwipeableActionView {
  public ThirdPartyEmailRow(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    OnClickListener placeholderListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
        Toast.makeText(getContext(), "Action clicked", Toast.LENGTH_SHORT).show();
      }
    };

    setAction(0, getResources().getDrawable(R.drawable.ic_create_white_24px), placeholderListener);
    setAction(1, getResources().getDrawable(R.drawable.ic_action_discard), placeholderListener);
  }

  private ThirdPartyEmailRowContent thirdPartyEmailRowContent;


  @Override
  protected View getMainView() {
    // Keeps the content view so that setEmail, setPosition and the action wrappers can reach it.
    // It also makes this row the content's delegate for showing and hiding actions.
    thirdPartyEmailRowContent = new ThirdPartyEmailRowContent(getContext(), null);
    thirdPartyEmailRowContent.setSwipeActionViewDelegate(this);
    return thirdPartyEmailRowContent;
  }

  public void setEmail(String emailString) {
    thirdPartyEmailRowContent.setContentText(emailString);
  }

  public void setDeleteClickListener(final View.OnClickListener deleteListener) {
    OnClickListener forSendingView = new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the content view, so the receiver sees the position tag and can call
        // hideActionArea on it.
        deleteListener.onClick(thirdPartyEmailRowContent);
      }
    };
    setAction(1, getResources().getDrawable(R.drawable.ic_delete_white_24px), forSendingView);
  }

  public void setEditClickListener(final View.OnClickListener editListener) {
    OnClickListener forSendingView = new OnClickListener() {
      @Override
      public void onClick(View v) {
        editListener.onClick(thirdPartyEmailRowContent);
      }
    };
    setAction(0, getResources().getDrawable(R.drawable.ic_create_white_24px), forSendingView);
  }

  private int position = -1;

  public void setPosition(int position) {
    this.position = position;
    // The fragment's listeners read this tag back as an int.
    thirdPartyEmailRowContent.setTag(position);

  }

  public int getPosition() {
    return position;
  }
}
