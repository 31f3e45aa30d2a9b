/*
 * Shows a full-screen dialog with no title bar that hosts a web view supplied from outside, above
 * up to three option buttons. Presses are reported to a single listener as 1, 2 or 3. The web view
 * and button texts can be set before or after onCreate builds the views. Each setter stores its
 * value and applies it only once the holder and buttons exist, so either order works. The dialog's
 * own show listener applies the full-size layout and background, then forwards to any listener
 * given through setOnShowListener. A flag records whether the dismissal came through
 * internalDismiss.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.mvp.utils.Action1;

import java.util.concurrent.atomic.AtomicBoolean;

class RIPMessagingDialog extends Dialog {
    /**
     * Only internalDismiss sets this. A dismissal by any other route leaves it false, and nothing
     * here clears it once it is set.
     */
    private final AtomicBoolean wasDismissedInternally = new AtomicBoolean(false);

    /**
     * Stays null until createView runs. setWebviewToHolder and setupButtonText check for null, so
     * calls made earlier only store values.
     */
    private ViewGroup webViewHolder;
    private View webview = null;

    /**
     * A null text hides the matching button with GONE rather than showing it empty.
     */
    private String button1text = null;
    private String button2text = null;
    private String button3text = null;
    private Button button1;
    private Button button2;
    private Button button3;
    /**
     * The caller's show listener is kept here because setOnShowListener is overridden. It runs
     * after this dialog's own show setup.
     */
    private DialogInterface.OnShowListener customOnShowListener;
    private Action1<Integer> optionClickedListener = null;
    private WindowManager.LayoutParams dialogLayoutParams;

    RIPMessagingDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The views are built here and not in the constructor, so setters called on a fresh instance
     * just record their values until this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        dialogLayoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only size and margins differ when these
        // params are applied in onShow.
        dialogLayoutParams.copyFrom(getWindow().getAttributes());
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.horizontalMargin = 0;
        dialogLayoutParams.verticalMargin = 0;
        // This must run before setContentView below, because Android rejects feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // super is called directly because this class's setOnShowListener only stores the caller's
        // listener and would never register this internal one.
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The full-screen params from init are applied on every show, then the window
                // background is set to the black_70pc colour, before the caller's listener sees
                // the dialog.
                getWindow().setAttributes(dialogLayoutParams);

                ColorDrawable cd = new ColorDrawable(getContext().getResources().getColor(R.color.black_70pc));
                getWindow().setBackgroundDrawable(cd);
                if (customOnShowListener != null) {
                    customOnShowListener.onShow(dialog);
                }
            }
        });

        final View contentView = createView(LayoutInflater.from(context), null);
        setContentView(contentView);
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.webview_dialog_layout, container, false);
        View content = rootView.findViewById(R.id.webview_dialog_root_layout);

        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // Tablets get a fixed width from ripm_dialog_tablet_width, while other devices stretch the
        // content to the full width.
        if (BuildConfigProvider.instance.isTablet()) {
            lp.width = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.ripm_dialog_tablet_width);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.setLayoutParams(lp);

        webViewHolder = rootView.findViewById(R.id.webview_dialog_webview_holder);
        button1 = rootView.findViewById(R.id.webview_dialog_option_1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener(1);
            }
        });
        button2 = rootView.findViewById(R.id.webview_dialog_option_2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener(2);
            }
        });
        button3 = rootView.findViewById(R.id.webview_dialog_option_3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener(3);
            }
        });
        // Attaches any web view and button texts that were set before these views existed.
        setWebviewToHolder();
        setupButtonText();
        return rootView;
    }

    /**
     * A click arriving before setDialogListener has been called is dropped.
     */
    private void callListener(int option) {
        if (optionClickedListener != null) {
            optionClickedListener.call(option);
        }
    }

    /**
     * Can be called before onCreate; the view is then kept and attached when createView runs.
     */
    public void setWebView(View webView) {
        this.webview = webView;
        setWebviewToHolder();
    }

    private void setWebviewToHolder() {
        if (webViewHolder != null) {
            // Clears the holder first, so replacing the web view leaves only the new one inside
            // it.
            webViewHolder.removeAllViews();
            if (webview != null) {
                // A View can have only one parent, and addView throws if it already has one. The
                // web view is therefore removed from any earlier parent first.
                detachWebViewFromParent(webview);
                webViewHolder.addView(webview);
            }
        }
    }

    private void detachWebViewFromParent(View webView) {
        final ViewParent parent = webView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
        }
    }

    void setDialogListener(Action1<Integer> listener) {
        this.optionClickedListener = listener;
    }

    /**
     * Each of the three text setters refreshes all three buttons. This does nothing to the views
     * until createView has run.
     */
    void setButton1Text(String text) {
        this.button1text = text;
        setupButtonText();
    }

    void setButton2Text(String text) {
        this.button2text = text;
        setupButtonText();
    }

    void setButton3Text(String text) {
        this.button3text = text;
        setupButtonText();
    }

    private void setupButtonText() {
        if (button1 != null) {
            if (button1text != null) {
                button1.setText(button1text);
                button1.setVisibility(View.VISIBLE);
            } else {
                button1.setVisibility(View.GONE);
            }
        }
        if (button2 != null) {
            if (button2text != null) {
                button2.setText(button2text);
                button2.setVisibility(View.VISIBLE);
            } else {
                button2.setVisibility(View.GONE);
            }
        }
        if (button3 != null) {
            if (button3text != null) {
                button3.setText(button3text);
                button3.setVisibility(View.VISIBLE);
            } else {
                button3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag is set before dismiss(), so a dismiss listener that calls wasDismissedInternally
     * already sees true.
     */
    public void internalDismiss() {
        wasDismissedInternally.set(true);
        dismiss();
    }

    public boolean wasDismissedInternally() {
        return wasDismissedInternally.get();
    }

    /**
     * Overridden so that a caller cannot replace the internal listener from init. Only one caller
     * listener is kept, and a later call replaces an earlier one.
     */
    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.customOnShowListener = listener;
    }
}
