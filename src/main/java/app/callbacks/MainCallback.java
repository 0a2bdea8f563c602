/*
 * Bridges activity results and LiveData changes back into MainActivity. onActivityResult takes a
 * picked Uri, stores its string in the activity's pendingData and posts it to the view model's
 * bannerUri. onChanged branches on the type fixed at construction. Type 1 stores latest-version
 * fields from a GameCenterDataResponse in the "game_centre" preferences and then starts the
 * updater check. Type 2 shows a toast from a string resource id and clears it. Any other type
 * treats the value as a Boolean that can dismiss the open dialog and rebuild the installed-app
 * adapter.
 */
package app.callbacks;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.selvavo.gamingcenter.activities.MainActivity;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;

import androidx.lifecycle.ViewModelKt;
import app.viewmodels.MainActivityVM;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks of {@link MainActivity}: receives the picked profile image and,
 * depending on {@code type}, observes one of the view model's values.
 */
public final class MainCallback implements ActivityResultCallback, Observer {
    /**
     * Fixed per instance, so each observer follows one branch of onChanged: 1 and 2 are named
     * cases and every other value falls to the Boolean branch.
     */
    public final int type;
    public final MainActivity activity;

    public MainCallback(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object p) {
        Uri meta = (Uri) p;
        // A null result leaves pendingData and bannerUri unchanged, so an earlier pick survives.
        if (meta != null) {
            // ProfileSaveListener reads this on save to decide whether a new image is persisted.
            this.activity.pendingData = meta.toString();
            MainActivityVM viewModel = this.activity.viewModel;
            if (viewModel == null) {
                // Mirrors Kotlin lateinit: an unset viewModel raises a named exception, and the
                // throw null only satisfies flow analysis.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.bannerUri.setValue(meta);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.type) {
            default: {
                Boolean bool = (Boolean) obj;
                if (this.activity.dialog != null) {
                    AppCompatDialog customDialog = this.activity.dialog;
                    Boolean valueOf = customDialog == null ? null : Boolean.valueOf(customDialog.isShowing());
                    // Null-tolerant equality means a hidden dialog or a null or false value
                    // changes nothing; only true while the dialog is showing dismisses it and
                    // rebuilds the adapter.
                    if (Intrinsics.areEqual(valueOf, Boolean.TRUE)
                            && Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        AppCompatDialog customDialog2 = this.activity.dialog;
                        if (customDialog2 != null) {
                            customDialog2.dismiss();
                        }

                        MainActivityVM mainActivityVM = this.activity.viewModel;
                        if (mainActivityVM == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        mainActivityVM.prepareInstalledAppAdapter(this.activity);
                    }
                }
                return;
            }
            case 1: {
                GameCenterDataResponse response = (GameCenterDataResponse) obj;
                // Each field is written independently, so a null response or field skips only that
                // key and keeps its previously stored value.
                if (response != null) {
                    Number latestVersionCode = response.getLatestVersionCode();
                    if (latestVersionCode != null) {
                        int versionCode = latestVersionCode.intValue();
                        MainActivity mainActivity = this.activity;
                        // apply() updates the in-memory preferences at once, so later reads in
                        // this process see the value before the disk write finishes.
                        mainActivity.getSharedPreferences("game_centre", 0)
                                .edit().putInt("LATEST_AVAILABLE_VERSION_CODE", versionCode)
                                .apply();
                    }
                }
                if (response != null) {
                    String versionHash = response.getLatestVersionMd5();
                    if (versionHash != null) {
                        MainActivity mainActivity2 = this.activity;
                        mainActivity2.getSharedPreferences("game_centre", 0)
                                .edit().putString("LATEST_AVAILABLE_VERSION_MD5", versionHash)
                                .apply();
                    }
                }
                if (response != null) {
                    String versionUrl = response.getLatestVersionUrl();
                    if (versionUrl != null) {
                        MainActivity mainActivity3 = this.activity;
                        mainActivity3.getSharedPreferences("game_centre", 0)
                                .edit().putString("LATEST_AVAILABLE_VERSION_URL", versionUrl)
                                .apply();
                    }
                }
                // The update check runs even for a null response, in viewModelScope so it is
                // cancelled with the view model.
                MainActivityVM viewModel = this.activity.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.updater.checkForUpdates(ViewModelKt.getViewModelScope(viewModel), this.activity);
                return;
            }
            case 2: {
                Integer it = (Integer) obj;
                if (it != null) {
                    Toast.makeText(this.activity, it.intValue(), Toast.LENGTH_SHORT).show();
                    MainActivityVM viewModel = this.activity.viewModel;
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Resetting to null consumes the message so a re-delivered value does not
                    // toast twice; the null that then arrives is ignored by the check above.
                    viewModel.toastMessage.setValue(null);
                }
                return;
            }
        }
    }
}
