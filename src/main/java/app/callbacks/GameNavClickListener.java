/*
 * Handles two navigation buttons of the game screen, chosen by an integer kind fixed at
 * construction. Kind 0 logs a home-click analytics event and returns to MainActivity. Every other
 * kind toggles the chat panel through the activity's view model. The chat path reads viewModel and
 * binding from the activity, so it must only run after the activity has set them.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.binding.GameFragmentBinding;
import app.viewmodels.GameActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.GameActivity;
import com.selvavo.gamingcenter.activities.MainActivity;
import com.selvavo.gamingcenter.utils.network.AnalyticsHelper;

public final class GameNavClickListener implements View.OnClickListener {
    public final int kind;
    public final GameActivity activity;
    @Override
    public final void onClick(View view) {
        // Only 0 is matched exactly; any other value, not just 1, falls through to toggleChat.
        switch (kind) {
            case 0:
                goHome((GameActivity) activity, view);
                return;
            default:
                toggleChat((GameActivity) activity, view);
                return;
        }
    }

    public GameNavClickListener(GameActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void goHome(GameActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AnalyticsHelper.INSTANCE.postEvent(AnalyticsHelper.EventType.HOME_CLICKED, null);
        // The game activity is finished before MainActivity starts, so it is not left on the back
        // stack beneath the new screen.
        this$0.finish();
        this$0.startActivity(new Intent(this$0, MainActivity.class));
    }

    private static void toggleChat(GameActivity this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            GameActivityViewModel gameActivityViewModel = this$0.viewModel;
            if (gameActivityViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            gameActivityViewModel.toggleChatOpen();
            // chatOpen is read only after toggleChatOpen has flipped it, so focus moves to the
            // input field only when the chat has just opened.
            GameActivityViewModel gameActivityViewModel2 = this$0.viewModel;
            if (gameActivityViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (gameActivityViewModel2.chatOpen.get()) {
                GameFragmentBinding gameFragmentBinding = this$0.binding;
                if (gameFragmentBinding != null) {
                    gameFragmentBinding.chatBinding.inputField.requestFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
    }
}
