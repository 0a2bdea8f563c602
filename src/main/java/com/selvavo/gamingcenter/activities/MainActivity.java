package com.selvavo.gamingcenter.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;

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
import content.ContextHelper;
import contract.ContentPickerContract;
import app.usage.UsageStatsQuery;
import text.StringUtils;
import util.CoroutineLaunch;
import util.ViewModelScope;
import app.viewmodels.AppListsCallback;
import app.viewmodels.HeaderVM;
import app.viewmodels.MainActivityVM;
import app.viewmodels.PrepareAddAppAdapterCoroutine;
import app.viewmodels.RefreshUsageStatsCoroutine;

import org.json.JSONObject;

/**
 * Main screen. Binds activity_main, connects the sidebar and toolbar view models, loads app lists
 * from the network and shows two ad views.
 */
public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;
    public AppsFragmentBinding binding;
    public MainActivityVM viewModel;
    public HeaderVM headerViewModel;
    public String pickerTarget;
    public AlertDialog dialog;
    /**
     * Assigned in the constructor because activity result launchers have to be registered before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> imagePickerLauncher;

    public MainActivity() {
        ContentPickerContract contract = new ContentPickerContract();
        MainCallback callback = new MainCallback(this, 0);
        // registers the launcher under the next free "activity_rq#" key
        imagePickerLauncher = activityResultRegistry.register(
                androidx.activity.c_2.a("activity_rq#").append(nextLocalRequestCode.getAndIncrement()).toString(),
                this, contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runs first so saved state is restored before the content view and view models are
            // created.
            super.onCreate(savedInstanceState);
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            binding = (AppsFragmentBinding) contentBinding;
            viewModel = new ViewModelProvider(this).get(MainActivityVM.class);
            headerViewModel = new ViewModelProvider(this).get(HeaderVM.class);
            binding.sidebar.setViewModel(viewModel);
            binding.setViewModel(viewModel);
            binding.toolbar.setViewModel(headerViewModel);
            // Lets LiveData used in the layouts update the views. The toolbar binding is given its
            // own owner as well.
            binding.setLifecycleOwner(this);
            binding.toolbar.setLifecycleOwner(this);

            // Missing or null preference values become "". Blank values are stored as a null Uri
            // instead of being parsed.
            String headerImage = "";
            String userName = getSharedPreferences("game_centre", 0).getString("USER_NAME", "");
            viewModel.userName.k(userName == null ? "" : userName);
            String userImage = getSharedPreferences("game_centre", 0).getString("USER_IMAGE", "");
            if (userImage == null) {
                userImage = "";
            }
            viewModel.userImageUri.k(StringUtils.isBlank(userImage) ? null : Uri.parse(userImage));
            // The header reads the same USER_IMAGE key as the profile image, so both view model
            // fields receive the same Uri.
            String storedImage = getSharedPreferences("game_centre", 0).getString("USER_IMAGE", "");
            if (storedImage != null) {
                headerImage = storedImage;
            }
            Uri uri = StringUtils.isBlank(headerImage) ? null : Uri.parse(headerImage);
            viewModel.headerImageUri.k(uri);

            binding.sidebar.profileButton.setOnClickListener(new MainMenuClickListener(this, 3));
            viewModel.showGameSelection.observe(this, new MainCallback(this, 3));
            binding.toolbar.menuButton.setOnClickListener(new MainMenuClickListener(this, 0));
            binding.editButton.setOnClickListener(new MainMenuClickListener(this, 1));
            binding.addButton.setOnClickListener(new MainMenuClickListener(this, 2));
            viewModel.selectedApps.observe(this, new MainCallback(this, 2));

            // The network response reaches this LiveData through AppListsCallback. Every onCreate,
            // including after a configuration change, sends a new request.
            MutableLiveData gameCentreData = new MutableLiveData<>();
            ApiClient.Companion.getApi().getGameCentreData(new GameCentreDataRequest())
                    .enqueue(new AppListsCallback(gameCentreData, viewModel));
            gameCentreData.observe(this, new MainCallback(this, 1));

            MobileAds.initialize(this);
            // One AdRequest is reused for both ad views.
            AdRequest request = new AdRequest.Builder().build();
            binding.primaryAdView.loadAd(request);
            binding.secondaryAdView.loadAd(request);
            AnalyticsHelper.INSTANCE.postEvent(AnalyticsHelper.EventType.ACTIVITY_OPENED,
                    new JSONObject().put("ACTIVITY_NAME", "MainActivity"));
        } catch (Throwable thrown) {
            // Any Throwable raised during setup is rethrown unchanged, including the checked
            // JSONException that JSONObject.put can throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apps and usage stats are reloaded on every resume. The coroutine is tied to the view
        // model's scope, not to the activity's pause.
        viewModel.loadApps(this);
        MainActivityVM model = viewModel;
        UsageStatsQuery query = new UsageStatsQuery(this);
        CoroutineLaunch.launch(ViewModelScope.get(model), null, null,
                new RefreshUsageStatsCoroutine(model, query, this, null), 3, null);
    }

    /**
     * Shows the non-cancelable dialog for selecting games.
     */
    public final void showGameSelectionDialog() {
        // Sets the request flag back to false before the dialog opens. Adapter preparation runs in
        // the view model's scope at the same time.
        viewModel.showGameSelection.k(Boolean.FALSE);
        MainActivityVM model = viewModel;
        CoroutineLaunch.launch(ViewModelScope.get(model), null, null,
                new PrepareAddAppAdapterCoroutine(model, this, null), 3, null);
        DialogListBindingBase dialogBinding = (DialogListBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.dialog_select_games, null, false, null);
        if (dialogBinding != null) {
            dialogBinding.setViewModel(viewModel);
        }
        if (dialogBinding != null) {
            dialogBinding.setLifecycleOwner(this);
        }
        // Keeps the created dialog in the field.
        Window window = (dialog = new AlertDialog.Builder(this, 0).create()).getWindow();
        if (window != null) {
            Object lock = ContextHelper.lock;
            window.setBackgroundDrawable(ContextHelper.Impl.getDrawable(this, R.drawable.dialog_bg));
        }
        AlertDialog alertDialog = dialog;
        if (alertDialog != null) {
            View dialogView = dialogBinding != null ? dialogBinding.mRoot : null;
            // set the dialog's content view directly on its controller
            AlertController alert = alertDialog.mAlert;
            // Must be set before show(), which is when the controller builds the dialog layout
            // from these fields.
            alert.mView = dialogView;
            alert.mViewLayoutResId = 0;
            alert.mViewSpacingSpecified = false;
            // Back presses and touches outside the dialog don't dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
        if (dialogBinding != null) {
            ImageView closeButton = dialogBinding.closeButton;
            if (closeButton != null) {
                closeButton.setOnClickListener(new MainMenuClickListener(this, 4));
            }
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
