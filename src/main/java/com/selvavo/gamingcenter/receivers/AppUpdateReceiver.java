/*
 * Relaunches MainActivity in a new task when this app's own package is replaced, and ignores every
 * other action and a null intent.
 */
package com.selvavo.gamingcenter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvavo.gamingcenter.activities.MainActivity;

public final class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String str;
        if (intent == null) {
            str = null;
        } else {
            str = intent.getAction();
        }
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(str)) {
            Intent activityIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity, and
            // startActivity from such a context without this flag is rejected.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(activityIntent);
            }
        }
    }
}
