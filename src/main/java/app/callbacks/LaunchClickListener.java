/*
 * Starts one of two targets, chosen by the launchApp flag given at construction: either the app
 * named by the view model's packageName, or a game through GameActivity.launchGame. key, value and
 * component are used only on the launchGame path, where they are passed on unchanged along with
 * the activity's current intent.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.viewmodels.GameActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.GameActivity;

public final class LaunchClickListener implements View.OnClickListener {
    public final boolean launchApp;
    public final GameActivity activity;
    public final String key;
    public final String value;
    public final ComponentName component;

    @Override
    public final void onClick(View view) {
        boolean launchApp = this.launchApp;
        GameActivity activity = this.activity;
        String key = this.key;
        String value = this.value;
        ComponentName cn = this.component;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (launchApp) {
            GameActivityViewModel gameActivityViewModel = activity.viewModel;
            if (gameActivityViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            String pkgName = gameActivityViewModel.packageName;
            // With no package name recorded, nothing is launched and the click is ignored.
            if (pkgName == null) return;
            // The package manager returns null when the package has no launchable activity. Every
            // later use of the intent is guarded, so a missing app makes the click do nothing.
            Intent it = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (it != null) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Adds a boolean extra to the launch intent under the key from_floyd_gc.
            if (it != null) it.putExtra("from_floyd_gc", true);
            if (it != null) activity.startActivity(it);
        } else {
            activity.launchGame(activity.getIntent(), key, value, cn);
        }
    }

    public LaunchClickListener(boolean launchApp, GameActivity activity, String key, String value,
            ComponentName component) {
        this.launchApp = launchApp;
        this.activity = activity;
        this.key = key;
        this.value = value;
        this.component = component;
    }
}
