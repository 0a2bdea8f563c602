/*
 * Wraps the Amplitude analytics client as a process-wide singleton. initializeAmplitude must run
 * first, once per process: it initializes the shared client, sets the user id from the
 * "game_centre" preferences and turns on foreground tracking. postEvent then logs an event through
 * the same shared instance, using the enum constant's name as the event type.
 */
package com.selvavo.gamingcenter.utils.network;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import app.prefs.GameListPrefs;

import org.json.JSONObject;

public final class AnalyticsHelper {

    /**
     * Only instance; the private constructor keeps others from being made.
     */
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private AnalyticsHelper() {
    }

    public final void initializeAmplitude(Application appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        String apiKey = "YOUR_AMPLITUDE_API_KEY";
        AmplitudeClient client = Amplitude.getInstance();
        // A blank key is only logged by the client; the user id and foreground tracking below
        // still run.
        client.initialize(appContext, apiKey);
        // The stored Android ID becomes the Amplitude user id
        GameListPrefs.GameListKey key = GameListPrefs.GameListKey.ANDROID_ID;
        String userId = "";
        String defaultValue = "";
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        // The enum constant's name() is the literal preference key "ANDROID_ID", the key the
        // application class writes before calling this method.
        String string = appContext.getSharedPreferences("game_centre", 0).getString(key.name(), defaultValue);
        // A null from the preferences leaves the id as the empty string rather than passing null
        // to setUserId.
        if (string != null) {
            userId = string;
        }
        client.setUserId(userId);
        client.enableForegroundTracking(appContext);
    }

    public final void postEvent(EventType name, JSONObject object) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Both branches make the same call, so a null object just logs the event with no
        // properties.
        if (object == null) {
            Amplitude.getInstance().logEvent(name.name(), null);
        } else {
            Amplitude.getInstance().logEvent(name.name(), object);
        }
    }

    /**
     * Constant names are sent verbatim as event types, so renaming a constant changes the event
     * name recorded in analytics.
     */
    public enum EventType {
        ACTIVITY_OPENED, GAME_CLICKED, CHAT_OPENED, HOME_CLICKED
    }
}
