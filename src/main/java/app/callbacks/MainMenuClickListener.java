/*
 * Dispatches clicks from the main screen and its edit-profile dialog by an integer kind. Kind 0
 * shows an already-on-home toast, 1 and 2 both open the game selection dialog, and 3 builds the
 * edit-profile dialog. Kind 4 dismisses the activity's dialog field, and any other value launches
 * the image picker. The edit-profile path wires its own buttons with new listeners, including a
 * kind 5 instance of this class for the edit icon, so the same class serves both the menu and the
 * dialog.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.binding.ProfileEditBinding;
import app.viewmodels.MainActivityVM;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.activities.MainActivity;

import androidx.appcompat.app.AppCompatDialog;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values outside 0 to 4 all reach pickImage, so the kind 5 used for the edit icon and any
        // unexpected value behave alike.
        switch (kind) {
            case 0:
                showAlreadyOnHome((MainActivity) activity, view);
                return;
            case 1:
                showGameSelection((MainActivity) activity, view);
                return;
            case 2:
                showGameSelectionAlt((MainActivity) activity, view);
                return;
            case 3:
                showEditProfileDialog((MainActivity) activity, view);
                return;
            case 4:
                dismissDialog((MainActivity) activity, view);
                return;
            default:
                pickImage((MainActivity) activity, view);
                return;

        }
    }

    private static  void showAlreadyOnHome(MainActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Toast.makeText(this$0, this$0.getString(R.string.already_on_home),
                    Toast.LENGTH_SHORT).show();
    }

    private static void showGameSelection(MainActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showGameSelectionDialog();
    }

    private static void showGameSelectionAlt(MainActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.showGameSelectionDialog();
    }

    private static void showEditProfileDialog(MainActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // An image picked in an earlier, cancelled dialog is not saved by this one.
            this$0.pendingData = null;
            // The layout is inflated without a parent. binding may be null, so each later use is
            // guarded, and in that case the dialog gets a null view.
            ProfileEditBinding binding = (ProfileEditBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(this$0),
                    R.layout.dialog_edit_profile, null, false, null);
            if (binding != null) {
                MainActivityVM mainActivityVM = this$0.viewModel;
                if (mainActivityVM == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The layout is bound to the activity's view model, and the activity is set as
                // lifecycle owner for its bindings.
                binding.setViewModel(mainActivityVM);
            }
            if (binding != null) {
                binding.setLifecycleOwner(this$0);
            }

            AlertDialog dialog = new AlertDialog.Builder(this$0, 0).create();

            Window win = dialog.getWindow();
            if (win != null) {
                win.setBackgroundDrawable(ContextCompat.getDrawable(this$0, R.drawable.dialog_bg));
            }
            View view = binding != null ? binding.getRoot() : null;
            dialog.setView(view);
            // Not cancelable: back presses and outside taps do not close it, so the cancel
            // button's listener below is the shown way to close it.
            dialog.setCancelable(false);
            dialog.show();

            if (binding != null) {
                ImageView editIcon = binding.editIcon;
                if (editIcon != null) {
                    editIcon.setOnClickListener(new MainMenuClickListener(this$0, 5));
                }
            }
            if (binding != null) {
                Button saveButton = binding.saveButton;
                if (saveButton != null) {
                    saveButton.setOnClickListener(new ProfileSaveListener(binding, this$0, dialog));
                }
            }
            if (binding != null) {
                Button cancelButton = binding.cancelButton;
                if (cancelButton != null) {
                    // Cancel goes through DismissDialogClickListener, which dismisses this dialog
                    // and then resets bannerUri from avatarUri.
                    cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, this$0));
                }
            }
    }

    private static  void dismissDialog(MainActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // This dismisses the activity's own dialog field, not the edit-profile dialog built
            // above, and does nothing when that field is null.
            AppCompatDialog customDialog = this$0.dialog;
            if (customDialog != null) {
                customDialog.dismiss();
            }
    }

    private static  void pickImage(MainActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.imagePickerLauncher.launch("image/*", null);
    }
}
