package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.u_2;

import app.api.RetrofitApiService;
import app.fcm.FcmRegisterCallback;
import app.viewmodels.GameActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.GameActivity;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;
import com.selvavo.gamingcenter.models.network.RegisterFcmForBroadcastRequest;

import e5.p_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import y4.m_2;
import y4.o_2;
import y4.s_2;

/**
 * Callback shared by several call sites; {@link #kind} selects the behaviour
 * and {@link #payload} holds the captured object.
 */
public final class MultiTaskCallback implements u_2, e6.c_2, f5.b_2.a_2, p_2.b_2 {
    /**
     * The kind is fixed by the constructor used: 0 GameActivity, 1 Context, 2 x4.c_2, 3 e5.c_2, 4
     * d5.j_2, 5 e5.u_2, 6 SQLiteDatabase, 7 SQL string, 8 Map.
     */
    public final int kind;
    public final Object payload;

    // Rethrows checked exceptions from methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unwrapped. The
        // return type lets callers write "throw rethrow(t)".
        throw (T) x;
    }

    @Override
    public void a(e6.h_2 hVar) {
        // Every kind takes the default branch here, which casts payload to Context.
        switch(this.kind) {
            default: {
                Context context = (Context) this.payload;
                Intrinsics.checkNotNullParameter(hVar, "task");
                // On a failed task the exception is logged to every tree and no token is stored.
                if (!hVar.l()) {
                    Exception exception = hVar.g();
                    Object[] args = new Object[0];
                    Objects.requireNonNull(sa.a_2.c);
                    sa.a_2.c_2[] trees = sa.a_2.b;
                    for (sa.a_2.c_2 tree : trees) {
                        tree.i(exception, "Fetching FCM registration token failed", args);
                    }
                    return;
                }
                String str = (String) hVar.h();
                System.out.println("FCM token generated successfully");
                // The stored token falls back to an empty string; the broadcast request below gets
                // the raw, possibly null, value.
                String token = str != null ? str : "";
                Intrinsics.checkNotNullParameter(token, "value");
                if (context != null) {
                    // The token is saved on every call. Registration is sent only while
                    // FCM_REGISTERED_FOR_BROADCAST is false, and with a null context the flag
                    // reads false, so the request is always sent.
                    context.getSharedPreferences("game_centre", 0).edit().putString("FCM_TOKEN", token).apply();
                }
                boolean registeredForBroadcast = false;
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("game_centre", 0);
                    registeredForBroadcast = sharedPreferences.getBoolean("FCM_REGISTERED_FOR_BROADCAST", false);
                }
                if (registeredForBroadcast) return;

                RegisterFcmForBroadcastRequest body = new RegisterFcmForBroadcastRequest(str);
                RetrofitApiService.Companion.create().fcmRegisterForBroadcast(body).I(new FcmRegisterCallback(context));
            }
            return;
        }

    }

    @Override
    public Object apply(Object o1) {
        try {
            switch (this.kind) {
                case 2: {
                    x4.c_2 this$0 = (x4.c_2) this.payload;
                    x4.c_2.a_2 request = (x4.c_2.a_2) o1;
                    Objects.requireNonNull(this$0);
                    e.d_2.b("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is 30000 ms; the read timeout comes from the backend's
                    // g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(this$0.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are returned with
                    // their Location for the caller to handle.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    if (str != null) {
                        // The API key header is sent only when the request carries one.
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                p7.a_2 jsonEncoder = this$0.a;
                                o_2 requestBody = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                                r7.d_2 encoder = (r7.d_2) jsonEncoder;
                                r7.e_2 config = encoder.a;
                                // The JSON is written through the gzip stream, so the body goes
                                // out compressed, matching the Content-Encoding header.
                                r7.f_2 jsonWriter = new r7.f_2(bufferedWriter, config.a, config.b, config.c, config.d);
                                jsonWriter.f(requestBody, false);
                                jsonWriter.h();
                                jsonWriter.b.flush();
                            } catch (Throwable th6) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable th8) {
                                    th6.addSuppressed(th8);
                                }
                                throw th6;
                            }
                            // Closing the gzip stream writes its trailer and also closes
                            // outputStream, so it must happen before the response is read.
                            gzipOutputStream.close();
                        } catch (Throwable th9) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th11) {
                                    th9.addSuppressed(th11);
                                }
                            }
                            throw th9;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException ex) {
                        // ConnectException and UnknownHostException are IOExceptions, so they must
                        // be caught before the 400 branch to be reported as 500.
                        e.d_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
                        return new x4.c_2.b_2(500, (URL) null, 0L);
                    } catch (p7.c_2 | IOException ex) {
                        e.d_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
                        return new x4.c_2.b_2(400, (URL) null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    e.d_2.i("CctTransportBackend", "Status Code: " + responseCode);
                    e.d_2.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    e.d_2.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new x4.c_2.b_2(responseCode, new URL(headerField), 0L);
                    }
                    // Any other non-200 status is returned without reading a body; the third value
                    // is 0.
                    if (responseCode != 200) {
                        return new x4.c_2.b_2(responseCode, (URL) null, 0L);
                    }
                    InputStream connectionStream = connection.getInputStream();
                    x4.c_2.b_2 result;
                    try {
                        // The body is decompressed only when the server labels it gzip.
                        InputStream inputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(connectionStream) : connectionStream;
                        try {
                            long response = ((m_2) s_2.a(new BufferedReader(new InputStreamReader(inputStream)))).a;
                            result = new x4.c_2.b_2(responseCode, null, response);
                        } catch (Throwable th) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Throwable th3) {
                        // The raw connection stream is closed on every path, even when the gzip
                        // wrapper failed to open.
                        if (connectionStream != null) {
                            try {
                                connectionStream.close();
                            } catch (Throwable th5) {
                                th3.addSuppressed(th5);
                            }
                        }
                        throw th3;
                    }
                    if (connectionStream != null) {
                        connectionStream.close();
                    }
                    return result;
                }
                // Runs the payload statement first, then deletes events with 16 or more attempts
                // (16 included).
                case 7: {
                    String cleanAndUpdateEventsSql = (String) this.payload;
                    SQLiteDatabase db = (SQLiteDatabase) o1;
                    w4.b_2 databaseHelper = p_2.u;
                    db.compileStatement(cleanAndUpdateEventsSql).execute();
                    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                // Every row is grouped by its column-0 long into a set per key, and a set is
                // created on first sight of a key. The key is boxed to Long, so map keys are
                // Longs.
                default: {
                    Map map = (Map) this.payload;
                    Cursor cursor = (Cursor) o1;
                    w4.b_2 databaseHelper = p_2.u;
                    while (cursor.moveToNext()) {
                        long longValue = cursor.getLong(0);
                        Set set = (Set) map.get(longValue);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(longValue, set);
                        }
                        set.add(new p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable t) {
            // Any exception, checked ones included, leaves apply unwrapped.
            throw rethrow(t);
        }
    }

    @Override
    public Object b() {
        // Only kind 3 is handled specially; every other kind runs the d5.j_2 loop, passing 1 for
        // each item.
        switch (this.kind) {
            case 3: {
                return ((e5.c_2) this.payload).i();
            }
            default: {
                d5.j_2 initializer = (d5.j_2) this.payload;
                for (z4.i_2 item : initializer.b.z()) {
                    initializer.c.b(item, 1);
                }
                return null;
            }
        }
    }

    /**
     * The payload is cast to GameActivity whatever the kind.
     */
    @Override
    public void d(Object payload) {
        GameActivity this$0 = (GameActivity) this.payload;
        GameCenterDataResponse data = (GameCenterDataResponse) payload;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each field is stored only when present, so a missing field keeps the previously saved
        // value.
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
        // The game list is loaded even when data is null, but an unset viewModel throws first.
        GameActivityViewModel gameActivityViewModel = this$0.viewModel;
        if (gameActivityViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(this$0, "context");
        gameActivityViewModel.gameListState.load(e.a_2.k(gameActivityViewModel), this$0);
    }

    public MultiTaskCallback(Context context) {
        this.kind = 1;
        this.payload = context;
    }

    public MultiTaskCallback(SQLiteDatabase db) {
        this.kind = 6;
        this.payload = db;
    }

    public MultiTaskCallback(GameActivity activity) {
        this.kind = 0;
        this.payload = activity;
    }

    public MultiTaskCallback(d5.j_2 initializer) {
        this.kind = 4;
        this.payload = initializer;
    }

    public MultiTaskCallback(e5.c_2 store) {
        this.kind = 3;
        this.payload = store;
    }

    public MultiTaskCallback(e5.u_2 source) {
        this.kind = 5;
        this.payload = source;
    }

    public MultiTaskCallback(String cleanAndUpdateEventsStmtSql) {
        this.kind = 7;
        this.payload = cleanAndUpdateEventsStmtSql;
    }

    public MultiTaskCallback(Map map) {
        this.kind = 8;
        this.payload = map;
    }

    public MultiTaskCallback(x4.c_2 backend) {
        this.kind = 2;
        this.payload = backend;
    }
}
