package app.api

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.selvavo.gamingcenter.models.network.ChatRequest
import com.selvavo.gamingcenter.models.network.ChatResponse
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse
import com.selvavo.gamingcenter.models.network.GameCentreDataRequest
import com.selvavo.gamingcenter.models.network.GameDetectorRequest
import com.selvavo.gamingcenter.models.network.GameDetectorResponse
import com.selvavo.gamingcenter.models.network.RegisterFcmForBroadcastRequest
import com.selvavo.gamingcenter.models.network.SessionNotificationRequest
import com.selvavo.gamingcenter.models.network.SessionNotificationResponse
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The game centre server's REST API. */
interface RetrofitApiService {
    @POST("game-centre-data")
    fun fetchGameCentreData(@Body request: GameCentreDataRequest): Call<GameCenterDataResponse>

    /** ChatRequest.type: CHAT_SEND, CHAT_REGISTER or CHAT_FETCH. */
    @POST("chat")
    fun sendChat(@Header("x-api-key") apiKey: String, @Body request: ChatRequest): Call<ChatResponse>

    @POST("detect-game")
    fun detectGame(@Body request: GameDetectorRequest): Call<GameDetectorResponse>

    @POST("fcm-register")
    fun fcmRegisterForBroadcast(@Body request: RegisterFcmForBroadcastRequest): Call<ResponseBody>

    @POST("session-notification")
    fun sendSessionNotification(@Body request: SessionNotificationRequest): Call<SessionNotificationResponse>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

    companion object {
        const val CHAT_SEND = 1
        const val CHAT_REGISTER = 2
        const val CHAT_FETCH = 3

        /** The base URL setting; it points at this machine unless set otherwise. */
        const val BASE_URL_PROPERTY = "gamecentre.server"

        private var service: RetrofitApiService? = null
        private var serviceUrl: String? = null

        /** One client for the configured base URL; callbacks arrive on the main thread. */
        @Synchronized
        fun create(): RetrofitApiService {
            val url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/")
            if (service == null || url != serviceUrl) {
                // An app's icon (GameCenterDataResponse.App.drawable) is local, never in the JSON.
                val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
                    override fun shouldSkipField(field: FieldAttributes) = false
                    override fun shouldSkipClass(clazz: Class<*>) = Drawable::class.java.isAssignableFrom(clazz)
                }).create()
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
                    .create(RetrofitApiService::class.java)
                serviceUrl = url
            }
            return service!!
        }
    }
}
