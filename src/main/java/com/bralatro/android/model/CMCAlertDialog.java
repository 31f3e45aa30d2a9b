/*
 * Holds the content and behaviour of one alert to be shown: its kind, identifiers, title, a body
 * turned into a link-aware span, button labels with matching click listeners, and flags for
 * closing the app or surviving logout. Each setter except setPersistThroughLogout returns the same
 * object, so a dialog can be filled in one chained expression. Identity goes through the inherited
 * id field, which both setId and setAlertId write.
 */
package com.bralatro.android.model;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.util.Linkify;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.events.mainmenu.AlertDialogs;

import java.util.List;

public class CMCAlertDialog extends AModelObject
{
    private AlertDialogs type;
    private String alertId;
    /**
     * A separate dialog description that this class only stores; it is independent of the title,
     * body and buttons held here.
     */
    private CMCAlertDialogInfo dialogBuilder;
    private String title;
    private SpannableString body;
    private List<String> buttons;
    /**
     * Held apart from the labels in buttons, and no check here ties the two lists to the same
     * length.
     */
    private List<DialogInterface.OnClickListener> buttonsClickListener;
    private boolean quitOnClose;
    private Object extra;
    private boolean persistThroughLogout = false;

    public CMCAlertDialog()
    {
        super();
    }

    public CMCAlertDialog setId(String id)
    {
        // Writes the id field inherited from AModelObject, not alertId.
        this.id = id;
        return this;
    }

    public String getAlertId()
    {
        return alertId;
    }

    public CMCAlertDialog setAlertId(String alertId)
    {
        this.alertId = alertId;
        // The inherited id follows alertId; String.valueOf turns a null alertId into the text
        // "null" rather than leaving id null.
        this.setId(String.valueOf(alertId));
        return this;
    }

    public AlertDialogs getType()
    {
        return type;
    }

    public CMCAlertDialog setType(AlertDialogs type)
    {
        this.type = type;
        return this;
    }

    public CMCAlertDialogInfo getDialogBuilder()
    {
        return dialogBuilder;
    }

    public CMCAlertDialog setDialogBuilder(CMCAlertDialogInfo dialogBuilder)
    {
        this.dialogBuilder = dialogBuilder;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public CMCAlertDialog setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public SpannableString getBody()
    {
        return body;
    }

    public CMCAlertDialog setBody(String body)
    {
        // The raw string is never stored: it is converted when set, so getBody returns spans that
        // already carry link markers.
        this.body = linkifyBody(body);
        return this;
    }

    @NonNull
    private SpannableString linkifyBody(String body)
    {
        SpannableString spannableString = new SpannableString(body);
        // Scans for phone numbers, web URLs, email addresses and map addresses and attaches
        // clickable URL spans to each match; text with none of these comes back only wrapped.
        Linkify.addLinks(spannableString, Linkify.PHONE_NUMBERS | Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        return spannableString;
    }

    public List<String> getButtons()
    {
        return buttons;
    }

    public CMCAlertDialog setButtons(List<String> buttons)
    {
        this.buttons = buttons;
        return this;
    }

    public List<DialogInterface.OnClickListener> getButtonsClickListener()
    {
        return buttonsClickListener;
    }

    public CMCAlertDialog setButtonsClickListener(List<DialogInterface.OnClickListener> buttonsClickListener)
    {
        this.buttonsClickListener = buttonsClickListener;
        return this;
    }

    public boolean getQuitOnClose()
    {
        return quitOnClose;
    }

    public CMCAlertDialog setQuitOnClose(boolean quitOnClose)
    {
        this.quitOnClose = quitOnClose;
        return this;
    }

    public Object getExtra()
    {
        return extra;
    }

    public CMCAlertDialog setExtra(Object extra)
    {
        this.extra = extra;
        return this;
    }

    public boolean getPersistThroughLogout()
    {
        return persistThroughLogout;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain and must
     * be a separate call.
     */
    public void setPersistThroughLogout(boolean persistThroughLogout)
    {
        this.persistThroughLogout = persistThroughLogout;
    }
}
