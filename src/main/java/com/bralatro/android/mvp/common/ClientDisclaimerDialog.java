/*
 * Shows a title-less disclaimer dialog, one at a time, built from strings, with an optional
 * subtitle, an optional acceptance checkbox and up to two buttons. showDialog packs the strings
 * into the fragment arguments and shows the fragment under a fixed tag, then stores the button
 * callbacks in plain fields. onCreateView reads the arguments back, hides the subtitle and
 * checkbox when their text is empty, and wires each labelled button to run its callback and then
 * dismiss. onStart sizes the window against the display, and a scroll listener shows a divider
 * above the buttons while more detail text lies below the visible area.
 */
package com.bralatro.android.mvp.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.newsettings.DialogBottomButtonControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.StringUtils;

public class ClientDisclaimerDialog extends DialogFragment {

    /**
     * Used as the fragment tag, both to show the dialog and to find an instance that is already
     * shown.
     */
    private static final String TAG = ClientDisclaimerDialog.class.getSimpleName();
    /**
     * Keys for the argument Bundle; the nullable values are stored as null when absent.
     */
    private static final String ARG_TITLE = "TITLE";
    private static final String ARG_SUBTITLE = "SUBTITLE";
    private static final String ARG_DISCLAIMER = "DISCLAIMER";
    private static final String ARG_CHECKBOX_MESSAGE = "CHECKBOX_MESSAGE";
    private static final String ARG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String ARG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";

    AppCompatTextView disclaimerTitleText;
    AppCompatTextView disclaimerSubtitleText;
    ScrollView disclaimerScrollView;
    AppCompatTextView disclaimerDetailText;
    View disclaimerButtonDelimiter;
    AppCompatCheckBox disclaimerCheckBox;
    DialogBottomButtonControl disclaimerBottomButtons;

    /**
     * Held outside the argument Bundle, so a fragment recreated by the system has null actions and
     * its buttons only dismiss.
     */
    private Runnable positiveButtonAction;
    private Runnable negativeButtonAction;

    /**
     * Only title and disclaimer are required; a null or empty button label leaves that button with
     * whatever DialogBottomButtonControl gives it by default.
     */
    public static void showDialog(@NonNull FragmentManager manager, @NonNull String title, @Nullable String subtitle, @NonNull String disclaimer,
        @Nullable String checkboxMessage, @Nullable String positiveButton, @Nullable Runnable positiveCallback, @Nullable String negativeButton, @Nullable Runnable negativeCallback) {
        // avoid to show two dialogs
        if (manager.findFragmentByTag(TAG) != null) {
            // Returning here drops the new request entirely, including its callbacks, while a
            // dialog with this tag exists.
            return;
        }

        ClientDisclaimerDialog dialog = new ClientDisclaimerDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putString(ARG_DISCLAIMER, disclaimer);
        args.putString(ARG_CHECKBOX_MESSAGE, checkboxMessage);
        args.putString(ARG_POSITIVE_BUTTON, positiveButton);
        args.putString(ARG_NEGATIVE_BUTTON, negativeButton);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
        // Setting the actions after show() still works, because the click lambdas read these
        // fields only when a button is tapped.
        dialog.setPositiveButtonAction(positiveCallback);
        dialog.setNegativeButtonAction(negativeCallback);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature must be removed on the Dialog before its content is set, which is why
        // it happens here and not in onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Point size = new Point();
            Activity activity = getActivity();
            Window window = dialog.getWindow();
            if (activity != null && window != null) {
                // The display size in pixels is the base for the proportional window size below.
                activity.getWindowManager().getDefaultDisplay().getSize(size);

                // Tablets get a height of 60% of the display and wrap their width; phones get 90%
                // of the width and wrap their height. For a 1080x1920 phone the window is 972
                // pixels wide.
                if (BuildConfigProvider.instance.isTablet()) {
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, (int)(size.y * 0.6));
                } else {
                    window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.client_sentiment_disclaimer_dialog, container, false);
        disclaimerTitleText = rootView.findViewById(R.id.disclaimer_title_text);
        disclaimerSubtitleText = rootView.findViewById(R.id.disclaimer_subtitle_text);
        disclaimerScrollView = rootView.findViewById(R.id.disclaimer_scroll_view);
        disclaimerDetailText = rootView.findViewById(R.id.disclaimer_detail_text);
        disclaimerButtonDelimiter = rootView.findViewById(R.id.disclaimer_button_delimiter);
        disclaimerCheckBox = rootView.findViewById(R.id.disclaimer_check_box);
        disclaimerBottomButtons = rootView.findViewById(R.id.disclaimer_bottom_buttons);

        final Bundle arguments = getArguments();
        // With no arguments the layout keeps its default texts and no listeners are attached.
        if (arguments == null) {
            return rootView;
        }

        final String title = arguments.getString(ARG_TITLE);
        final String subtitle = arguments.getString(ARG_SUBTITLE);
        final String disclaimer = arguments.getString(ARG_DISCLAIMER);
        final String checkboxMessage = arguments.getString(ARG_CHECKBOX_MESSAGE);
        final String positiveButton = arguments.getString(ARG_POSITIVE_BUTTON);
        final String negativeButton = arguments.getString(ARG_NEGATIVE_BUTTON);

        ViewHelper.setTextValue(disclaimerTitleText, title);
        ViewHelper.setTextValue(disclaimerDetailText, disclaimer);

        // When StringUtils.isEmpty reports the subtitle empty, the view is hidden instead of
        // showing an empty line.
        if (StringUtils.isEmpty(subtitle)) {
            ViewHelper.setViewToVisibility(disclaimerSubtitleText, false, true);
        } else {
            ViewHelper.setTextValue(disclaimerSubtitleText, subtitle);
        }

        if (StringUtils.isEmpty(checkboxMessage)) {
            ViewHelper.setViewToVisibility(disclaimerCheckBox, false, true);
        } else {
            ViewHelper.setTextValue(disclaimerCheckBox, checkboxMessage);
            // The positive button starts disabled and then follows the checkbox state, so
            // confirming requires ticking the box first; without a checkbox message it stays
            // enabled.
            disclaimerBottomButtons.setPositiveButtonEnabled(false);
            disclaimerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> disclaimerBottomButtons.setPositiveButtonEnabled(isChecked));
        }
        if (!StringUtils.isEmpty(positiveButton)) {
            disclaimerBottomButtons.setPositiveButtonString(positiveButton);
            disclaimerBottomButtons.setPositiveButtonOnClickListener(v -> {
                if (positiveButtonAction != null) {
                    positiveButtonAction.run();
                }
                // Dismissing after the callback means the callback runs while the dialog is still
                // showing.
                dismiss();
            });
        }
        if (!StringUtils.isEmpty(negativeButton)) {
            disclaimerBottomButtons.setNegativeButtonString(negativeButton);
            disclaimerBottomButtons.setNegativeButtonOnClickListener(v -> {
                if (negativeButtonAction != null) {
                    negativeButtonAction.run();
                }
                dismiss();
            });
        }

        disclaimerScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Compares the bottom of the detail text inside the scroll content with the bottom of
            // the visible area. With a text bottom of 1500, a view height of 600 and scrollY 400,
            // distance is 500 and the divider shows; at scrollY 900 it is 0 and the divider hides.
            // This runs only on scroll changes, so the layout sets the divider's initial state.
            int distance = disclaimerDetailText.getBottom() - (disclaimerScrollView.getHeight() + disclaimerScrollView.getScrollY());
            ViewHelper.setViewToVisibility(disclaimerButtonDelimiter, distance > 0, true);
        });
        return rootView;
    }

    /**
     * Can be called at any time before a tap; the newest runnable is the one run.
     */
    public void setPositiveButtonAction(Runnable positiveButtonAction) {
        this.positiveButtonAction = positiveButtonAction;
    }

    public void setNegativeButtonAction(Runnable negativeButtonAction) {
        this.negativeButtonAction = negativeButtonAction;
    }
}
