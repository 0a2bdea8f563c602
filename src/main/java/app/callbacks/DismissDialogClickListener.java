/*
 * Closes a dialog on click and then copies the view model's current avatarUri value into
 * bannerUri, so the banner follows the avatar once the dialog is gone.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.viewmodels.MainActivityVM;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.MainActivity;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DismissDialogClickListener(AlertDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog customDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        // Both fields are checked before use, so a null dialog or activity throws here instead of
        // failing later inside dismiss.
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        customDialog.dismiss();
        MainActivityVM mainActivityVM = mainActivity.viewModel;
        if (mainActivityVM == null) {
            // Throws when the activity's viewModel is unset; the dialog is already dismissed by
            // then, but the copy below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        mainActivityVM.bannerUri.setValue(mainActivityVM.avatarUri.getValue());
    }
}
