/*
 * Handles Firebase Cloud Messaging data messages and token changes. A message with an empty
 * refresh_chat_for and a sender_uid different from this device's stored ANDROID_ID becomes a
 * notification built from the JSON in its default field. Any other message is rebroadcast locally
 * as update_game_chat with the package name and sender. A new token is saved under FCM_TOKEN and
 * then registered with the backend through fcmRegisterForBroadcast.
 */
package com.selvavo.gamingcenter.services;

import android.content.Intent;

import com.selvavo.gamingcenter.models.network.RegisterFcmForBroadcastRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import messaging.NotificationHelper;
import messaging.TokenRegistrationCallback;

import app.api.RetrofitApiService;

import org.json.JSONObject;

import app.prefs.GameListPrefs;

public final class FirebaseMessageReceiverCustom extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            System.out.println("FCM got message " + message.getData());
            Map<String, String> data = message.getData();
            String emptyId = "";
            // getOrDefault covers absent keys, but a key mapped to null still yields null, which
            // the check below treats as empty.
            String refreshChatFor = (String) data.getOrDefault("refresh_chat_for", "");
            String senderUid = (String) message.getData().getOrDefault("sender_uid", "");
            if (refreshChatFor == null || refreshChatFor.length() == 0) {
                String androidId = getSharedPreferences("game_centre", 0).getString("ANDROID_ID", "");
                // Messages this device sent itself fall through to the chat broadcast instead of a
                // notification, even when refresh_chat_for is empty.
                if (!Objects.equals(senderUid, androidId != null ? androidId : emptyId)) {
                    String payload = (String) message.getData().get("default");
                    // A message without a default payload is dropped without any log.
                    if (payload == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(payload);
                    // title, body, url, heads_up and id are all required. If any is missing or has
                    // the wrong type, the exception is printed and no notification appears.
                    try {
                        String title = json.getString("title");
                        String body = json.getString("body");
                        NotificationHelper.show(this, title, body, json.getString("url"), json.getBoolean("heads_up"), json.getInt("id"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            Intent intent = new Intent("update_game_chat");
            intent.putExtra("package_name", refreshChatFor);
            intent.putExtra("sender_uid", senderUid);
            sendBroadcast(intent);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onNewToken(String token) {
        GameListPrefs.GameListKey gameListKey = GameListPrefs.GameListKey.FCM_TOKEN;
        // The token is stored before registration, so it is kept even if the request fails.
        getSharedPreferences("game_centre", 0).edit().putString(gameListKey.name(), token).apply();
        RetrofitApiService.Companion.create().fcmRegisterForBroadcast(new RegisterFcmForBroadcastRequest(token)).enqueue(new TokenRegistrationCallback(this));
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
