/*
 * Runs the main screen. onCreate binds the activity_main layout to two view models: MainActivityVM
 * for the main content and sidebar, HeaderVM for the toolbar. It also restores the user name and
 * image from the "game_centre" preferences and wires clicks and LiveData observers through
 * MainMenuClickListener and MainCallback, each chosen by an integer selector. It then requests
 * game centre data over Retrofit, loads two ads and posts an analytics event. onResume rebuilds
 * the installed-app list and usage stats, and showGameSelectionDialog opens a dialog for picking
 * games. The image picker launcher is registered during construction, before onCreate.
 */
package com.selvavo.gamingcenter.activities;

import kotlin.text.StringsKt;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.api.RetrofitApiService;

import base.BaseActivity;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.GameCentreDataRequest;
import com.selvavo.gamingcenter.utils.network.AnalyticsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.binding.AppsFragmentBinding;
import app.binding.DialogListBindingBase;
import app.callbacks.MainCallback;
import app.callbacks.MainMenuClickListener;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import app.usage.UsageStatsQuery;
import app.viewmodels.AppListsCallback;
import app.viewmodels.HeaderVM;
import app.viewmodels.MainActivityVM;
import app.viewmodels.PrepareAddAppAdapterCoroutineKt;
import app.viewmodels.RefreshUsageStatsCoroutineKt;

import org.json.JSONObject;

public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;
    public AppsFragmentBinding binding;
    public MainActivityVM viewModel;
    public HeaderVM headerViewModel;
    public String pendingData;
    /**
     * Holds the most recent selection dialog; each call to showGameSelectionDialog replaces it
     * with a new one.
     */
    public AlertDialog dialog;
    public final ActivityResultLauncher<String> imagePickerLauncher;

    public MainActivity() {
        // An activity result launcher tied to this activity as lifecycle owner must be registered
        // before the activity is started, so this is done in the constructor. GetContent takes a
        // MIME type string when launched, and its result goes to MainCallback with selector 0.
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        MainCallback callback = new MainCallback(this, 0);
        // registers the launcher under the next free "activity_rq#" key
        imagePickerLauncher = activityResultRegistry.register(
                new StringBuilder("activity_rq#").append(nextLocalRequestCode.getAndIncrement()).toString(),
                this, contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // DataBindingUtil builds the binding through the mapper's activity_main entry, which
            // requires the root tag "layout/activity_main_0".
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            binding = (AppsFragmentBinding) contentBinding;
            // ViewModelProvider scopes both view models to this activity, so the same instances
            // come back after a configuration change.
            viewModel = new ViewModelProvider(this).get(MainActivityVM.class);
            headerViewModel = new ViewModelProvider(this).get(HeaderVM.class);
            binding.sidebarBinding.setViewModel(viewModel);
            binding.setViewModel(viewModel);
            binding.toolbarBinding.setViewModel(headerViewModel);
            binding.setLifecycleOwner(this);
            // The toolbar binding gets its own lifecycle owner here. The sidebar binding only
            // receives its view model.
            binding.toolbarBinding.setLifecycleOwner(this);

            String headerImage = "";
            // Mode 0 is a private preferences file. A missing name becomes an empty string.
            String userName = getSharedPreferences("game_centre", 0).getString("USER_NAME", "");
            viewModel.userName.setValue(userName == null ? "" : userName);
            String userImage = getSharedPreferences("game_centre", 0).getString("USER_IMAGE", "");
            if (userImage == null) {
                userImage = "";
            }
            // A blank or missing stored image gives a null avatar rather than a Uri parsed from an
            // empty string.
            viewModel.avatarUri.setValue(StringsKt.isBlank(userImage) ? null : Uri.parse(userImage));
            // The same USER_IMAGE key is read a second time for the banner, so the avatar and the
            // banner start from the same image.
            String storedImage = getSharedPreferences("game_centre", 0).getString("USER_IMAGE", "");
            if (storedImage != null) {
                headerImage = storedImage;
            }
            Uri uri = StringsKt.isBlank(headerImage) ? null : Uri.parse(headerImage);
            viewModel.bannerUri.setValue(uri);

            // The integer given to MainMenuClickListener selects its behaviour: 3 for the edit
            // button, 0 for the home icon, 1 for the top icon, 2 for the banner icon, and 4 for
            // the dialog's close button.
            binding.sidebarBinding.editButton.setOnClickListener(new MainMenuClickListener(this, 3));
            viewModel.gameAdded.observe(this, new MainCallback(this, 3));
            binding.toolbarBinding.homeIconImageview.setOnClickListener(new MainMenuClickListener(this, 0));
            binding.topIcon.setOnClickListener(new MainMenuClickListener(this, 1));
            binding.bannerIcon.setOnClickListener(new MainMenuClickListener(this, 2));
            viewModel.toastMessage.observe(this, new MainCallback(this, 2));

            // AppListsCallback fills this LiveData when the enqueued request completes. LiveData
            // hands its latest value to an observer added later, so observing after enqueue still
            // receives the result, through MainCallback selector 1.
            MutableLiveData gameCentreData = new MutableLiveData<>();
            RetrofitApiService.Companion.create().fetchGameCentreData(new GameCentreDataRequest())
                    .enqueue(new AppListsCallback(gameCentreData, viewModel));
            gameCentreData.observe(this, new MainCallback(this, 1));

            // The ads SDK is initialized before any ad is loaded, and one AdRequest is reused for
            // both ad views.
            MobileAds.initialize(this);
            AdRequest request = new AdRequest.Builder().build();
            binding.bannerAd.loadAd(request);
            binding.sideAd.loadAd(request);
            // JSONObject.put declares the checked JSONException. That is why the whole method body
            // sits in a try that rethrows through sneakyThrow.
            AnalyticsHelper.INSTANCE.postEvent(AnalyticsHelper.EventType.ACTIVITY_OPENED,
                    new JSONObject().put("ACTIVITY_NAME", "MainActivity"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the installed-app adapter and the usage stats are rebuilt each
        // time the screen comes back to the foreground.
        viewModel.prepareInstalledAppAdapter(this);
        MainActivityVM model = viewModel;
        UsageStatsQuery query = new UsageStatsQuery(this);
        RefreshUsageStatsCoroutineKt.refreshUsageStats(model, query, this);
    }

    /**
     * Shows the non-cancelable dialog for selecting games.
     */
    public final void showGameSelectionDialog() {
        // gameAdded is reset to false before the dialog opens, so the selector 3 observer
        // registered in onCreate sees the reset.
        viewModel.gameAdded.setValue(Boolean.FALSE);
        MainActivityVM model = viewModel;
        // Fills the add-app adapter on the view model that the dialog's binding is bound to.
        PrepareAddAppAdapterCoroutineKt.prepareAddAppAdapter(model, this);
        // Inflated with no parent and not attached. The mapper's dialog_select_games entry
        // produces the binding, and the null checks below guard against a missing binding.
        DialogListBindingBase dialogBinding = (DialogListBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.dialog_select_games, null, false, null);
        if (dialogBinding != null) {
            dialogBinding.setViewModel(viewModel);
        }
        if (dialogBinding != null) {
            dialogBinding.setLifecycleOwner(this);
        }
        // A new dialog is created on every call, with theme 0, and the field is replaced before
        // the window background is set.
        Window window = (dialog = new AlertDialog.Builder(this, 0).create()).getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg));
        }
        AlertDialog alertDialog = dialog;
        if (alertDialog != null) {
            View dialogView = dialogBinding != null ? dialogBinding.getRoot() : null;
            // set the dialog's content view directly on its controller
            // Must be set before show(), which is when the controller builds the dialog layout
            // from these fields.
            alertDialog.setView(dialogView);
            // The dialog cannot be dismissed by back press or by touching outside it, so the close
            // button listener is the way out that this code sets up.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
        if (dialogBinding != null) {
            // The close listener is attached after show(), using selector 4.
            ImageView closeButton = dialogBinding.imageView;
            if (closeButton != null) {
                closeButton.setOnClickListener(new MainMenuClickListener(this, 4));
            }
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the method end there.
        throw (T) thrown;
    }
}
