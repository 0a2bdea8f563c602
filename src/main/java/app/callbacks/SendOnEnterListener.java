/*
 * Sends the chat input through the game view model when the keyboard's send action fires or an
 * Enter key is released. The input field is read from the activity's binding.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.GameFragmentBinding;
import app.viewmodels.GameActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.GameActivity;

public final class SendOnEnterListener implements TextView.OnEditorActionListener {
    public SendOnEnterListener(GameActivity activity) {
        this.activity = activity;
    }

    public final GameActivity activity;
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        GameActivity activity1 = this.activity;
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        // && binds tighter than ||, so this matches IME_ACTION_SEND, or a non-null key event that
        // is an ACTION_UP of Enter or numpad Enter; key-down events send nothing.
        if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            System.out.println("debugeditor send up clicked");
            GameActivityViewModel gameActivityViewModel = activity1.viewModel;
            if (gameActivityViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                throw null;
            }

            GameFragmentBinding gameFragmentBinding = activity1.binding;
            if (gameFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                throw null;
            }
            EditText editText = gameFragmentBinding.chatBinding.inputField;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.chatBinding.inputField");
            // The EditText itself is handed over, so sendMessage reads the text from the field.
            gameActivityViewModel.sendMessage(editText);

        }
        // Returns true for every action, matched or not, so the editor never runs its default
        // handling for any action delivered here.
        return true;
    }
}
