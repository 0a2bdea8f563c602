/*
 * Validates and saves the profile edit dialog when its button is clicked. A blank name or one
 * longer than 64 characters shows a warning toast and leaves the dialog open. Otherwise the name
 * goes to the view model's nameInput and to GameListPrefs, and the image comes from the activity's
 * pendingData. Success shows a "saved" toast and dismisses the dialog.
 */
package app.callbacks;

import kotlin.text.StringsKt;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.activities.MainActivity;

import app.binding.ProfileEditBinding;
import app.prefs.GameListPrefs;
import app.viewmodels.MainActivityVM;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSaveListener implements View.OnClickListener {
    public final ProfileEditBinding binding;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // String.valueOf turns a null Editable into the text "null", so newName is never null
        // here.
        String newName = String.valueOf(this.binding.nameInput.getText());
        // Stays -1 only on the success path, which returns before the warning toast reads it.
        int msgResId = -1;
        if (StringsKt.isBlank(newName)) {
            msgResId = R.string.name_empty_warning;
        } else {
            // The limit counts UTF-16 code units, so 33 emoji stored as surrogate pairs (66 units)
            // are rejected.
            if (newName.length() > 64) {
                msgResId = R.string.name_length_warning;
            } else {
                // We delegate a name change to the view model
                MainActivityVM viewModel = this.activity.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.nameInput.setValue(newName);

                // If profile image was not changed, the 'pendingData' will be null
                GameListPrefs gameListPrefs = GameListPrefs.INSTANCE;
                gameListPrefs.putString(this.activity, GameListPrefs.GameListKey.USER_NAME,
                        newName);
                String newImage = this.activity.pendingData;
                // With no new pick, the banner is restored from the stored USER_IMAGE, and a blank
                // stored value posts null instead of a parsed Uri.
                if (newImage == null) {
                    MainActivityVM viewModel2 = this.activity.viewModel;
                    Uri newValue = null;
                    if (viewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String bannerImage = gameListPrefs.getString(this.activity,
                            GameListPrefs.GameListKey.USER_IMAGE, "");
                    if (!StringsKt.isBlank(bannerImage)) {
                        newValue = Uri.parse(bannerImage);
                    }
                    viewModel2.bannerUri.setValue(newValue);
                } else {
                    MainActivityVM viewModel3 = this.activity.viewModel;
                    if (viewModel3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // A new pick updates avatarUri and is saved as USER_IMAGE, so a later save
                    // without a pick restores it into the banner.
                    viewModel3.avatarUri.setValue(Uri.parse(newImage));
                    String newImage2 = this.activity.pendingData;
                    // The field is read again here, and checkNotNull throws if it no longer holds
                    // the non-null value checked above.
                    Intrinsics.checkNotNull(newImage2);
                    gameListPrefs.putString(this.activity,
                            GameListPrefs.GameListKey.USER_IMAGE, newImage2);
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                return;
            }
        }
        // Reached only from the two validation branches, so msgResId holds a real warning resource
        // id.
        Toast.makeText(this.activity, this.activity.getString(msgResId), Toast.LENGTH_SHORT).show();
    }

    public ProfileSaveListener(ProfileEditBinding binding, MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }
}
