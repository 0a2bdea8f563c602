package com.selvavo.gamingcenter.utils.network;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import g3.c_2;
import g3.e_2;
import g3.k_2;
import g3.n_2;
import g3.t_2;

import app.prefs.GameListPrefs;

import org.json.JSONObject;

public final class AnalyticsHelper {

    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private AnalyticsHelper() {
    }

    public final void initializeAmplitude(Application appContext) {
        b3.a_2.f(appContext, "appContext");
        String apiKey = "YOUR_AMPLITUDE_API_KEY";
        e_2 client = g3.a_2.a();
        // The client's fields are assigned while holding its lock, so other users of the same
        // client see them set together.
        synchronized (client) {
            boolean blankKey = t_2.c(apiKey);
            // A blank key is only logged; the user id and foreground tracking below still run.
            if (blankKey) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument apiKey cannot be null or blank in initialize()");
            } else {
                Context context = client.a = appContext.getApplicationContext();
                client.d = apiKey;
                client.c = n_2.s(context, client.e);
                client.k = t_2.c(null) ? "Android" : null;
                client.l(new c_2(client, appContext, false, apiKey, null, client));
            }
        }
        // The stored Android ID becomes the Amplitude user id
        GameListPrefs.GameListKey key = GameListPrefs.GameListKey.ANDROID_ID;
        String userId = "";
        String defaultValue = "";
        b3.a_2.f(key, "key");
        b3.a_2.f(defaultValue, "default");
        // A missing ANDROID_ID entry gives the empty default, so the user id is then empty.
        String string = appContext.getSharedPreferences("game_centre", 0).getString(key.name(), defaultValue);
        if (string != null) {
            userId = string;
        }
        if (client.c("setUserId()")) {
            client.l(new k_2(client, client, false, userId));
        }
        if (!client.A && client.c("enableForegroundTracking()")) {
            appContext.registerActivityLifecycleCallbacks(new g3.b_2(client));
        }
    }

    public final void postEvent(EventType name, JSONObject object) {
        b3.a_2.f(name, "name");
        // Either branch sends the enum constant's name, such as "GAME_CLICKED"; a null object
        // sends the event with no properties.
        if (object == null) {
            g3.a_2.a().g(name.name(), null);
        } else {
            g3.a_2.a().g(name.name(), object);
        }
    }

    public enum EventType {
        ACTIVITY_OPENED, GAME_CLICKED, CHAT_OPENED, HOME_CLICKED
    }
}
