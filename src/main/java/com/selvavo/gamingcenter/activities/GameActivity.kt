/*
 * Shows a launcher screen for one game package and then starts that game. onCreate binds the
 * layout to a GameActivityViewModel and a HeaderVM, and loads the user's id, name and image from
 * the "game_centre" preferences. It also preselects a CPU governor spinner from the value cpu0
 * reports and picks the package to describe from the intent extras. It then registers for chat,
 * loads ads and game centre data, and posts an analytics event. onResume refreshes usage stats
 * and, after a delay, taps the home icon if the package is not installed. Chat broadcasts are
 * handled only between onStart and onStop.
 */
package com.selvavo.gamingcenter.activities

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.selvavo.gamingcenter.R
import com.selvavo.gamingcenter.models.network.ChatRequest
import com.selvavo.gamingcenter.models.network.GameCentreDataRequest
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse
import com.selvavo.gamingcenter.utils.network.AnalyticsHelper
import com.selvavo.gamingcenter.utils.network.AnalyticsHelper.EventType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import app.binding.GameFragmentBinding
import callbacks.ChatDataObserver
import app.callbacks.GameNavClickListener
import app.callbacks.LaunchClickListener
import app.callbacks.MultiTaskCallback
import app.callbacks.PerformanceModeSpinnerListener
import app.callbacks.SendOnEnterListener
import app.viewmodels.ChatRegisterCallback
import app.viewmodels.GameActivityViewModel
import app.viewmodels.GameDataCallback
import app.viewmodels.HeaderVM
import app.viewmodels.refreshUsageStats
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import app.prefs.GameListPrefs
import app.usage.UsageStatsQuery
import app.info.AppInfoUtils
import app.api.RetrofitApiService
import logging.DebugLog

class GameActivity : AppCompatActivity(){

     lateinit var binding: GameFragmentBinding
     lateinit var viewModel: GameActivityViewModel
     /**
      * Created with the activity but live only while registered, from onStart to onStop.
      */
     val chatReceiver = ChatUpdateReceiver()


    companion object {
        // Passed to the home icon's GameNavClickListener; the chat button passes 1 instead.
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_game)

        viewModel = ViewModelProvider(this)[GameActivityViewModel::class.java]

        binding.toolbarBinding.setViewModel(ViewModelProvider(this)[HeaderVM::class.java])

        // Without a lifecycle owner, LiveData bound in either layout would not update the views.
        binding.lifecycleOwner = this
        binding.toolbarBinding.lifecycleOwner = this

        binding.chatBinding.setViewModel(viewModel)
        binding.setViewModel(viewModel)


        val preferences = getSharedPreferences("game_centre", Context.MODE_PRIVATE)
        // A missing id becomes an empty string, which is then also used as the chat history's own
        // uid.
        viewModel.userId = preferences.getString(GameListPrefs.GameListKey.ANDROID_ID.name,"").orEmpty()
        viewModel.chatHistory.myUid = viewModel.userId.orEmpty()
        viewModel.userName.value = preferences.getString("USER_NAME","").orEmpty()
        val imageString = preferences.getString("USER_IMAGE","").orEmpty()
        // A blank stored value gives a null image instead of parsing an empty Uri.
        viewModel.imageUri.value = if(imageString.isBlank()) null else Uri.parse(imageString)


        // The spinner rows follow cpuGovernors in order, so a list index is also a spinner
        // position.
        val spinnerAdapter = ArrayAdapter(this,R.layout.spinner_item,viewModel.cpuGovernors)
        binding.perfProfileSpinner.adapter = spinnerAdapter
        // Current scaling governor of cpu0, each line followed by a newline
        val currentGovernor = try {
            // An IOException here is rethrown unchecked, which ends onCreate.
            val process = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val result = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                result.append(line + "\n")
            }
            // Also closes the process's streams, and so the reader.
            process.destroy()
            result.toString()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // trim drops the newline appended to each line, so a one-line read "X\n" is looked up as
        // "X".
        binding.perfProfileSpinner.setSelection(viewModel.cpuGovernors.indexOf(currentGovernor.trim()))
        binding.perfProfileSpinner.onItemSelectedListener = PerformanceModeSpinnerListener(this)

        // Each absent extra yields null rather than a default.
        val originalIntent = if(intent.hasExtra("original_pkg")){
            intent.getStringExtra("original_pkg")
        } else null

        val originalAction = if(intent.hasExtra("original_action")){
            intent.getStringExtra("original_action")
        } else null

        val originalComponent = if(intent.hasExtra("original_component")){
            intent.getParcelableExtra<ComponentName>("original_component")
        } else null

        val fromGcIntent = intent.getBooleanExtra("from_game_center",false)
        val gameEndingIntent = if(intent.hasExtra("game_pkg")){
            intent.getStringExtra("game_pkg")
        } else null



        // Outside the game centre flow the screen describes original_pkg; inside it, game_pkg.
        // Either becomes "" when missing.
        val packageNameToGetData = if(!fromGcIntent){
            originalIntent.orEmpty()
        } else{
            gameEndingIntent.orEmpty()
        }

        viewModel.iconDrawable.value = AppInfoUtils.getAppIcon(this,packageNameToGetData)
        viewModel.titleText.value = AppInfoUtils.getAppName(this,packageNameToGetData)

            if (viewModel.packageName.isNullOrBlank() == false) {
                if (viewModel.packageName == originalIntent) {
                    DebugLog.log("debuggamecentre game package already same, continue game intent")
                    launchGame(
                        intent,
                        originalIntent,
                        originalAction,
                        originalComponent
                    )
                }
            }



        // Outside the game centre flow with no original_pkg, this falls back to
        // "com.selvavo.gamingcenter". Inside it, game_pkg is used even when null.
        viewModel.packageName = if(!fromGcIntent) originalIntent ?: "com.selvavo.gamingcenter" else gameEndingIntent

        DebugLog.log("debuggamecentre GameActivity launched, intent originalPkg = $originalIntent originalAction = $originalAction originalComponent = $originalComponent")
        // The play button gets the same flag and extras that launchGame receives above.
        binding.playButton.setOnClickListener(LaunchClickListener(fromGcIntent,this,originalIntent,originalAction,originalComponent))


        binding.chatBinding.inputField.setOnEditorActionListener(SendOnEnterListener(this))



        binding.toolbarBinding.homeIconImageview.setOnClickListener(GameNavClickListener(this,DEFAULT_CODE))
        binding.chatButton.setOnClickListener(GameNavClickListener(this,1))


        val androidId = preferences.getString(GameListPrefs.GameListKey.ANDROID_ID.name,"").orEmpty()
        val fcmToken = preferences.getString("FCM_TOKEN","").orEmpty()

        val chatRequest = ChatRequest(RetrofitApiService.CHAT_REGISTER,androidId,0L, viewModel.packageName,fcmToken)

        RetrofitApiService.create().sendChat("YOUR_API_KEY",chatRequest).enqueue(ChatRegisterCallback(viewModel))

        MobileAds.initialize(this)

        // One request object loads both ad views.
        val adRequest = AdRequest.Builder().build()
        binding.sideAd.loadAd(adRequest)
        binding.bannerAd.loadAd(adRequest)



        viewModel.chatHistory.registerAdapterDataObserver(ChatDataObserver(this))
       // Local holder that GameDataCallback fills. MultiTaskCallback observes it only while this
       // activity's lifecycle is active.
       val adLiveData = MutableLiveData<GameCenterDataResponse>()
       RetrofitApiService.create().fetchGameCentreData(GameCentreDataRequest()).enqueue(GameDataCallback(adLiveData))
       adLiveData.observe(this,MultiTaskCallback(this))

        AnalyticsHelper.INSTANCE.postEvent(EventType.ACTIVITY_OPENED, JSONObject().put("ACTIVITY_NAME", "GameActivity").put("GAME_PACKAGE",viewModel.packageName))

    }

    override fun onResume() {
        super.onResume()

        val queryHelper = UsageStatsQuery(this)
        // Runs in the ViewModel's scope, so the refresh is not cancelled when the activity is
        // destroyed, only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            refreshUsageStats(viewModel,queryHelper)
        }

        lifecycleScope.launch {
            // Runs in lifecycleScope, so leaving the activity within the 2000 ms cancels the
            // check.
            delay(2000)
           val packageExists = try {
                // getPackageInfo throws NameNotFoundException for an unknown name; a null
                // packageName is looked up as "".
                packageManager.getPackageInfo(viewModel.packageName.orEmpty(), 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }

            // Triggers the home icon's GameNavClickListener exactly as a user tap would.
            if(!packageExists) binding.toolbarBinding.homeIconImageview.performClick()


        }


    }

    override fun onStart() {
        super.onStart()
        registerReceiver(chatReceiver, IntentFilter("update_game_chat"))
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart; each stop undoes the matching start.
        unregisterReceiver(chatReceiver)

    }

     /**
      * Here packageName is this app's own package, not the ViewModel's. A target pointing back at
      * this app, by component or by package, returns without starting anything.
      */
     fun launchGame(launchIntent: Intent?, pkgName: String?, action: String?, comp: ComponentName?){
        if (comp != null && comp.packageName == packageName) return
        if (pkgName != null && pkgName == packageName) return
        // Clears the four URI grant flags from the reused intent before forwarding it.
        launchIntent?.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        // These overwrite the intent's action, package and component with the passed values,
        // including nulls.
        launchIntent?.action = action
        launchIntent?.`package` = pkgName
        launchIntent?.component = comp
        // Marks the forwarded intent as sent from this screen.
        launchIntent?.putExtra("from_floyd_gc",true)
        startActivity(launchIntent)
    }

     inner class ChatUpdateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, broadcast: Intent?) {
            // All of these must hold: the action matches, both extras exist, package_name equals
            // viewModel.packageName ignoring case, and sender_uid differs from the stored id. Even
            // then, history is refetched only while chat is open.
            broadcast?.let { intent->
                if (intent.action == "update_game_chat" && intent.hasExtra("package_name") && intent.hasExtra("sender_uid") &&
                    viewModel.packageName.equals(intent.getStringExtra("package_name"),true) && context?.getSharedPreferences("game_centre", Context.MODE_PRIVATE)?.getString(
                        GameListPrefs.GameListKey.ANDROID_ID.name, "").orEmpty() != intent.getStringExtra("sender_uid")

                )  if(viewModel.chatOpen.get()) viewModel.fetchHistory(true)
            }
        }
    }
}
