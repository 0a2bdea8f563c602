/*
 * Reacts to package-added broadcasts by taking the new package's name from the intent's data URI
 * and passing it to AppInstallListenerService as the "package" extra. A null intent, any other
 * action, or a missing or empty name stops it. Only the missing or empty name case is logged, as a
 * warning.
 */
package com.selvavo.gamingcenter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvavo.gamingcenter.services.AppInstallListenerService;

import logging.AppLogger;

public final class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isPackageAdded;
        boolean isEmpty;
        String str;
        // The action must equal PACKAGE_ADDED exactly. A null intent or action leaves
        // isPackageAdded false, and the method then does nothing.
        if (intent != null && (str = intent.getAction()) != null && str.equals("android.intent.action.PACKAGE_ADDED")) {
            isPackageAdded = true;
        } else {
            isPackageAdded = false;
        }
        if (isPackageAdded) {
            String packageName = null;
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                // For a package URI such as package:com.example.game, the scheme-specific part is
                // com.example.game, which is the name passed on.
                packageName = data.getSchemeSpecificPart();
            }
            if (packageName == null || packageName.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                AppLogger.info("Some app installed, launching listener service");
                Intent serviceIntent = new Intent(context, AppInstallListenerService.class);
                serviceIntent.putExtra("package", packageName);
                // With a null context the service intent is built but never started.
                if (context != null) {
                    context.startService(serviceIntent);
                    return;
                }
                return;
            }
            AppLogger.warning("package name is null or empty");
        }
    }
}
