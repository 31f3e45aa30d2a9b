/*
 * Opens another app by package name, or sends the user to that package's store page when it has no
 * launcher activity. When no app can handle the store link, a dialog shows a message chosen by
 * trading type, with an OK button that dismisses it. The Context passed to the constructor is used
 * for every lookup, launch and dialog.
 */
package com.bralatro.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;

import java.util.List;

public class AppSwitcher {

    private final Context context;

    public AppSwitcher(Context context) {

        this.context = context;
    }

    public void startAppFlavour(String packageName,
                                String preferredAppName,
                                String appNames,
                                String directories,
                                boolean startDirectoryFlow,
                                final TradingTypeProto tradingTypeProto) {

        // A package counts as installed only if isAppInstalled finds a launcher activity for it;
        // otherwise the store is opened and no launch is attempted.
        if (!isAppInstalled(packageName, context)) {
            openMarketPlace(packageName, preferredAppName, tradingTypeProto);
            return;
        }

        Intent i;
        PackageManager manager = context.getPackageManager();
        i = manager.getLaunchIntentForPackage(packageName);
        context.startActivity(i);
    }

    public boolean isAppInstalled(String packageName, Context context) {

        // A null package is reported as not installed, which sends startAppFlavour down the store
        // path.
        if (packageName == null) {
            return false;
        }
        // Lists every activity that answers MAIN with LAUNCHER and checks whether one belongs to
        // the package.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = context.getPackageManager()
                .queryIntentActivities(mainIntent, 0);

        for (ResolveInfo app : apps) {
            if (packageName.equals(app.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    private void openMarketPlace(String packageName, String appName, final TradingTypeProto tradingTypeProto) {

        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            // The market link is handed to whichever store app handles it. If none does,
            // startActivity throws ActivityNotFoundException and the dialog is shown instead.
            goToMarket.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            showNoAppStoreDialog(tradingTypeProto);
        }
    }

    private void showNoAppStoreDialog(TradingTypeProto tradingType) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String text = "";
        // Only CFD and SB select a message; any other trading type leaves the text empty.
        switch (tradingType) {
            case CFD:
                text = StringLiterals.instance.ACCOUNT_SWITCH_DOWNLOAD_APP_CFD.toString();
                break;
            case SB:
                text = StringLiterals.instance.ACCOUNT_SWITCH_DOWNLOAD_APP_SB.toString();
                break;
        }
        builder.setMessage(text);
        builder.setPositiveButton(StringLiterals.instance.OK.toString(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.show();
    }
}
