/*
 * Records the settings for an AlertDialog without needing a Context, so they can be gathered first
 * and turned into an AlertDialog.Builder later by getBuilderInstance. Each setter stores its
 * values and returns this for chaining. A null field means the setting was never given and is
 * skipped when the builder is made; the fields are package-private so CMCAlertDialogInfoBuilder
 * can read them directly.
 */
package com.bralatro.android.model;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class CMCAlertDialogInfo
{
    CharSequence title = null;
    CharSequence message = null;
    /**
     * Boxed so that null can mean not set, which lets the builder keep its own default instead of
     * forcing false.
     */
    Boolean cancelable = null;
    View view = null;
    CharSequence negativeButtonText = null;
    DialogInterface.OnClickListener negativeButtonClickListener = null;
    CharSequence positiveButtonText = null;
    DialogInterface.OnClickListener positiveButtonOnClickListener = null;
    CharSequence neutralButtonText = null;
    DialogInterface.OnClickListener neutralButtonOnClickListener = null;
    CharSequence singleChoiceValues[] = null;
    /**
     * -1 means no item starts checked; it only matters when singleChoiceValues is set.
     */
    int singleChoicePreselected = -1;
    DialogInterface.OnClickListener singleChoiceOnClickListener = null;

    public CMCAlertDialogInfo setTitle(CharSequence title)
    {
        this.title = title;
        return this;
    }

    public CMCAlertDialogInfo setNegativeButton(CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonClickListener)
    {
        this.negativeButtonText = negativeButtonText;
        this.negativeButtonClickListener = negativeButtonClickListener;
        return this;
    }

    public CMCAlertDialogInfo setCancelable(boolean cancelable)
    {
        // Autoboxed into the Boolean field, so once this is called the value is always passed on
        // to the builder.
        this.cancelable = cancelable;
        return this;
    }

    public CMCAlertDialogInfo setMessage(CharSequence message)
    {
        this.message = message;
        return this;
    }

    public CMCAlertDialogInfo setPositiveButton(CharSequence positiveButtonText, DialogInterface.OnClickListener positiveButtonOnClickListener)
    {
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
        return this;
    }

    public CMCAlertDialogInfo setView(View view)
    {
        this.view = view;
        return this;
    }

    public CMCAlertDialogInfo setNeutralButton(CharSequence neutralButtonText, DialogInterface.OnClickListener neutralButtonOnClickListener)
    {
        this.neutralButtonText = neutralButtonText;
        this.neutralButtonOnClickListener = neutralButtonOnClickListener;
        return this;
    }

    public CMCAlertDialogInfo setSingleChoiceItems(CharSequence items[], int checkedItem, DialogInterface.OnClickListener listener)
    {
        this.singleChoiceValues = items;
        this.singleChoicePreselected = checkedItem;
        this.singleChoiceOnClickListener = listener;
        return this;
    }

    public AlertDialog.Builder getBuilderInstance(Context context, int resId)
    {
        // Each call makes a new builder from the current fields; resId goes to the
        // AlertDialog.Builder constructor as its theme.
        return CMCAlertDialogInfoBuilder.buildFrom(this, context, resId);
    }

}
