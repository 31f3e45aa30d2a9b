/*
 * Turns a CMCAlertDialogInfo into an AlertDialog.Builder, copying only the settings that were
 * given. The order is title, cancelable, message, view, positive, negative and neutral buttons,
 * then single-choice items. A custom view is first detached from any parent so that it can be
 * placed in the new dialog.
 */
package com.bralatro.android.model;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

class CMCAlertDialogInfoBuilder
{
    static AlertDialog.Builder buildFrom(CMCAlertDialogInfo builderInfo, Context context, int resId)
    {
        AlertDialog.Builder ret = new AlertDialog.Builder(context, resId);
        // A null info yields a bare themed builder rather than an error.
        if (builderInfo == null)
            return ret;

        if (builderInfo.title != null)
        {
            ret = ret.setTitle(builderInfo.title);
        }

        if (builderInfo.cancelable != null)
        {
            ret = ret.setCancelable(builderInfo.cancelable);
        }

        if (builderInfo.message != null)
        {
            ret = ret.setMessage(builderInfo.message);
        }

        if (builderInfo.view != null)
        {
            // Android refuses to add a view that still has a parent, so a view reused from an
            // earlier dialog must be detached before setView.
            if (removeViewFromParent(builderInfo.view))
            {
                ret = ret.setView(builderInfo.view);
            }
            // else the view cannot be detached and is left out
        }

        // Either the label or the listener alone is enough to add the button; both are passed on
        // as they are, null included.
        if (builderInfo.positiveButtonText != null || builderInfo.positiveButtonOnClickListener != null)
        {
            ret = ret.setPositiveButton(builderInfo.positiveButtonText,
                    builderInfo.positiveButtonOnClickListener);
        }

        if (builderInfo.negativeButtonText != null || builderInfo.negativeButtonClickListener != null)
        {
            ret = ret.setNegativeButton(builderInfo.negativeButtonText,
                    builderInfo.negativeButtonClickListener);
        }

        if (builderInfo.neutralButtonText != null || builderInfo.neutralButtonOnClickListener != null)
        {
            ret = ret.setNeutralButton(builderInfo.neutralButtonText,
                    builderInfo.neutralButtonOnClickListener);
        }

        if (builderInfo.singleChoiceValues != null)
        {
            ret = ret.setSingleChoiceItems(builderInfo.singleChoiceValues,
                  builderInfo.singleChoicePreselected,
                  builderInfo.singleChoiceOnClickListener);
        }
        return ret;
    }

    /**
     * Returns true when the view is free to attach: it had no parent, or its parent was a
     * ViewGroup it has now been removed from. Any other kind of parent leaves it attached and
     * returns false.
     */
    private static boolean removeViewFromParent(View layout)
    {
        if (layout.getParent() == null)
        {
            return true;
        } else if (layout.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) layout.getParent()).removeView(layout);
            return true;
        } else
        {
            return false;
        }
    }
}
