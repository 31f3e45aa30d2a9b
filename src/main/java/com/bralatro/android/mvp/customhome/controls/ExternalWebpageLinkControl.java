/*
 * Shows an icon with a caption that opens a web page inside the app when the icon is tapped. Every
 * constructor inflates the layout and wires the click handler. The public init with icon, url and
 * title must then be called, because until a url is set a tap does nothing. Only the icon takes
 * the click; the caption text does not.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.util.ViewHelper;

public class ExternalWebpageLinkControl extends LinearLayout {

    ImageView icon;
    TextView text;

    private String url;
    private String title;

    public ExternalWebpageLinkControl(@NonNull final Context context) {
        super(context);
        init(context);
    }

    public ExternalWebpageLinkControl(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExternalWebpageLinkControl(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull final Context context) {
        inflate(context, R.layout.extrernal_webpage_link_control, this);

        icon = (ImageView) findViewById(R.id.external_webpage_link_icon);
        text = (TextView) findViewById(R.id.external_webpage_link_text);

        //navigate to website on icon click
    icon.setOnClickListener(v -> {
        if (url != null) {
            // Sends the same string that is shown as the caption as the page title.
            EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, title));
        }
    });
    }

    /**
     * Overloads the private init and is meant to be called after construction; it sets the icon,
     * the caption and the click target together.
     */
    public void init(final int iconResource, @NonNull final String url, @NonNull final String titleKey) {
        icon.setImageResource(iconResource);
        ViewHelper.setTextValue(text, titleKey);

        this.url = url;
        this.title = titleKey;
    }
}
