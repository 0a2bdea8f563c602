/*
 * Serves two roles, chosen by the constructor. Built with a Context (kind 1), it completes the FCM
 * token task. It saves the token in the game_centre preferences and, unless the
 * broadcast-registered flag is already set, posts the token to the server with a
 * TokenRegistrationCallback. Built with a GameActivity (kind 0), it observes game-centre data,
 * stores the latest version code, MD5 and URL in the same preferences, and then asks the view
 * model's updater to check for updates. Neither callback checks kind.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.api.RetrofitApiService;
import messaging.TokenRegistrationCallback;
import app.viewmodels.GameActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selvavo.gamingcenter.activities.GameActivity;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;
import com.selvavo.gamingcenter.models.network.RegisterFcmForBroadcastRequest;

import timber.log.Timber;

/**
 * Callback shared by several call sites; {@link #kind} selects the behaviour
 * and {@link #payload} holds the captured object.
 */
public final class MultiTaskCallback implements Observer, OnCompleteListener {
    /**
     * The kind is fixed by the constructor used: 0 GameActivity, 1 Context.
     */
    public final int kind;
    public final Object payload;

    @Override
    public void onComplete(Task task) {
        // Only kind 1 listens to a task; it casts payload to Context.
        switch(this.kind) {
            // The switch has a single default branch, so every kind runs this code with payload
            // cast to Context. A null context skips the preference reads and writes below.
            default: {
                Context context = (Context) this.payload;
                Intrinsics.checkNotNullParameter(task, "task");
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Timber.e(exception, "Fetching FCM registration token failed");
                    // On failure only the error is logged; no token is stored and no registration
                    // request is sent.
                    return;
                }
                String str = (String) task.getResult();
                System.out.println("FCM token generated successfully");
                // A null result is stored as an empty string, while the request below is built
                // from the raw result.
                String token = str != null ? str : "";
                Intrinsics.checkNotNullParameter(token, "value");
                if (context != null) {
                    context.getSharedPreferences("game_centre", 0).edit().putString("FCM_TOKEN", token).apply();
                }
                boolean registeredForBroadcast = false;
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("game_centre", 0);
                    registeredForBroadcast = sharedPreferences.getBoolean("FCM_REGISTERED_FOR_BROADCAST", false);
                }
                // Once the flag is set, later token callbacks only refresh the stored token and
                // skip the network call; the flag itself is not set here.
                if (registeredForBroadcast) return;

                RegisterFcmForBroadcastRequest body = new RegisterFcmForBroadcastRequest(str);
                RetrofitApiService.Companion.create().fcmRegisterForBroadcast(body).enqueue(new TokenRegistrationCallback(context));
            }
            return;
        }

    }

    @Override
    public void onChanged(Object payload) {
        // payload is cast without checking kind, so a kind 1 instance used as an observer throws
        // ClassCastException here unless its context is a GameActivity.
        GameActivity this$0 = (GameActivity) this.payload;
        GameCenterDataResponse data = (GameCenterDataResponse) payload;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each of the three fields is saved separately and only when non-null, so a partial
        // response keeps the earlier stored values for the missing ones.
        if (data != null) {
            Integer latestVersionCode = data.getLatestVersionCode();
            if (latestVersionCode != null) {
                int value = latestVersionCode.intValue();
                Context context = this$0;
                SharedPreferences sharedPreferences = context.getSharedPreferences("game_centre", 0);
                sharedPreferences.edit().putInt("LATEST_AVAILABLE_VERSION_CODE", value).apply();
            }
        }
        if (data != null) {
            String latestVersionMd5 = data.getLatestVersionMd5();
            if (latestVersionMd5 != null) {
                Intrinsics.checkNotNullParameter(latestVersionMd5, "value");
                Context context = this$0;
                SharedPreferences sharedPreferences = context.getSharedPreferences("game_centre", 0);
                sharedPreferences.edit().putString("LATEST_AVAILABLE_VERSION_MD5", latestVersionMd5).apply();
            }
        }
        if (data != null) {
            String latestVersionUrl = data.getLatestVersionUrl();
            if (latestVersionUrl != null) {
                Intrinsics.checkNotNullParameter(latestVersionUrl, "value");
                Context context = this$0;
                SharedPreferences sharedPreferences = context.getSharedPreferences("game_centre", 0);
                sharedPreferences.edit().putString("LATEST_AVAILABLE_VERSION_URL", latestVersionUrl).apply();
            }
        }
        GameActivityViewModel gameActivityViewModel = this$0.viewModel;
        if (gameActivityViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(this$0, "context");
        // The update check runs even when data is null. It runs in the view model's coroutine
        // scope, after the new version values have been written with apply.
        gameActivityViewModel.updater.checkForUpdates(ViewModelKt.getViewModelScope(gameActivityViewModel), this$0);
    }

    public MultiTaskCallback(Context context) {
        this.kind = 1;
        this.payload = context;
    }

    public MultiTaskCallback(GameActivity activity) {
        this.kind = 0;
        this.payload = activity;
    }
}
