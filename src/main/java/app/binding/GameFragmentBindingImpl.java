/*
 * Binds a GameActivityViewModel to the game screen. It observes one ObservableBoolean, three
 * ObservableFields and four LiveData values. Each change sets its own bit in mDirtyFlags and
 * schedules a rebind. executeBindings then reads only the sources whose bits are set, writes the
 * matching views and runs the included toolbar and chat bindings. A click on the uninstall button
 * starts the system uninstall screen for the view model's packageName.
 */
package app.binding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ImageBindingAdapter;
import app.viewmodels.GameActivityViewModel;

import com.selvavo.gamingcenter.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public class GameFragmentBindingImpl extends GameFragmentBinding implements OnClickListener.ClickCallback {
    /**
     * Thirty slots: the root at 0, data-bound views at 1 to 8, the toolbar and chat includes at 9
     * and 10, and id-only views at 11 to 29.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 0x1 chatOpen, 0x2 textTotalUsage, 0x4 titleText, 0x8 chat binding, 0x10
     * textAvgUsage, 0x20 userName, 0x40 iconDrawable, 0x80 textTodayUsage, 0x100 toolbar binding,
     * 0x200 imageUri, 0x400 view model, 0x800 full invalidation.
     */
    public long mDirtyFlags = -1;
    /**
     * Click listener for uninstallButton. Its id 1 comes back as sourceId in onClick,
     * which does not branch on it.
     */
    public final View.OnClickListener mCallback5;

    static {
        sIncludes.layouts[0] = new String[]{"widget_toolbar", "widget_chat"};
        sIncludes.indexes[0] = new int[]{9, 10};
        sIncludes.layoutIds[0] = new int[]{R.layout.widget_toolbar, R.layout.widget_chat};

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_bg_image, 11);
        sViewsWithIds.put(R.id.main_image_card, 12);
        sViewsWithIds.put(R.id.play_button, 13);
        sViewsWithIds.put(R.id.banner_ad_game, 14);
        sViewsWithIds.put(R.id.sideguide80, 15);
        sViewsWithIds.put(R.id.side_ad_game, 16);
        sViewsWithIds.put(R.id.game_stats_text, 17);
        sViewsWithIds.put(R.id.pie_chart_bg, 18);
        sViewsWithIds.put(R.id.bottom_bar, 19);
        sViewsWithIds.put(R.id.btnChat, 20);
        sViewsWithIds.put(R.id.chat_button, 21);
        sViewsWithIds.put(R.id.chat_text, 22);
        sViewsWithIds.put(R.id.pos_bg_image, 23);
        sViewsWithIds.put(R.id.key_map_text, 24);
        sViewsWithIds.put(R.id.key_map_spinner, 25);
        sViewsWithIds.put(R.id.perf_prof_text, 26);
        sViewsWithIds.put(R.id.perf_profile_spinner, 27);
        sViewsWithIds.put(R.id.info_key_map, 28);
        sViewsWithIds.put(R.id.info_perf_profile, 29);
    }

    public GameFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private GameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids, 0 to 9, dispatched in onFieldChange; the slot
        // order must match GameFragmentBinding's positional parameters.
        super(bindingComponent, root, 10
                , (TextView) bindings[6], (AdView) bindings[14]
                , (ImageView) bindings[19], (ShapeableImageView) bindings[7]
                , (TextView) bindings[8], (LinearLayout) bindings[20]
                , (ImageView) bindings[21], (ChatFragmentBindingBase) bindings[10]
                , (TextView) bindings[22], (TextView) bindings[17]
                , (ImageView) bindings[28], (ImageView) bindings[29]
                , (Spinner) bindings[25], (TextView) bindings[24]
                , (ImageView) bindings[1], (TextView) bindings[2]
                , (ImageView) bindings[11], (CardView) bindings[12]
                , (TextView) bindings[26], (Spinner) bindings[27]
                , (ImageView) bindings[18], (MaterialButton) bindings[13]
                , (ImageView) bindings[23], (AdView) bindings[16]
                , (Guideline) bindings[15], (TextView) bindings[4]
                , (HomeBindingBase) bindings[9], (TextView) bindings[5]
                , (MaterialButton) bindings[3]
        );
        // Clears the layout-assigned tags that mapBindings matched on to find these views.
        avgUsageText.setTag(null);
        iconImage.setTag(null);
        userNameText.setTag(null);
        // Links the included chat binding, so its rebind requests go through this binding.
        if (chatBinding != null) {
            setContainedBinding(chatBinding);
        }
        coverImage.setTag(null);
        titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        todayUsageText.setTag(null);
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        totalUsageText.setTag(null);
        uninstallButton.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textTodayUsageAndroidInit = null;
        boolean chatOpenBoolean = false;
        Drawable iconDrawableViewModel = null;
        String textAvgUsageAndroidInit = null;
        GameActivityViewModel viewModel = this.viewModel;
        Uri imageUriViewModel = null;
        String textStatusViewModel = null;
        String textTotalUsageAndroidInit = null;
        String textTitleViewModel = null;

        // 0xef7 holds every bit except 0x8 and 0x100, so a change inside the chat or toolbar
        // binding alone skips all view-model reads.
        if ((dirtyFlags & 0xef7L) != 0) {

                // Each source's mask is its own bit plus 0x400 and 0x800, so it is reread when it
                // fires, when the view model changes or on full invalidation. For example,
                // textAvgUsage firing sets 0x10: only the 0xc10 block reads, and only avgUsageText
                // is rewritten.
                if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableBoolean viewModelChatOpen = null;
                    if (viewModel != null) {
                        // read viewModel.chatOpen
                        viewModelChatOpen = viewModel.chatOpen;
                    }
                    // Registration ids must match the onFieldChange cases; passing null when there
                    // is no view model drops the earlier listener.
                    updateRegistration(0, viewModelChatOpen);
                    if (viewModelChatOpen != null) {
                        // A missing field leaves chatOpenBoolean false, which hides the chat
                        // layout.
                        chatOpenBoolean = viewModelChatOpen.get();
                    }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableField viewModelTextTotalUsage = null;
                    if (viewModel != null) {
                        // read viewModel.textTotalUsage
                        viewModelTextTotalUsage = viewModel.textTotalUsage;
                    }
                    updateRegistration(1, viewModelTextTotalUsage);
                    if (viewModelTextTotalUsage != null) {
                        textTotalUsageAndroidInit = (String) viewModelTextTotalUsage.get();
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    LiveData viewModelTextTitle = null;
                    if (viewModel != null) {
                        // read viewModel.textTitle
                        viewModelTextTitle = viewModel.titleText;
                    }
                    // LiveData sources are observed through the lifecycle owner, so their updates
                    // reach onFieldChange only after setLifecycleOwner has been called.
                    updateLiveDataRegistration(2, viewModelTextTitle);
                    if (viewModelTextTitle != null) {
                        // The current value can be null before anything has been set on the
                        // LiveData.
                        textTitleViewModel = (String) viewModelTextTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableField viewModelTextAvgUsage = null;
                    if (viewModel != null) {
                        // read viewModel.textAvgUsage
                        viewModelTextAvgUsage = viewModel.textAvgUsage;
                    }
                    updateRegistration(4, viewModelTextAvgUsage);
                    if (viewModelTextAvgUsage != null) {
                        textAvgUsageAndroidInit = (String) viewModelTextAvgUsage.get();
                    }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                    LiveData viewModelTextStatus = null;
                    if (viewModel != null) {
                        // read viewModel.textStatus
                        viewModelTextStatus = viewModel.userName;
                    }
                    updateLiveDataRegistration(5, viewModelTextStatus);
                    if (viewModelTextStatus != null) {
                        textStatusViewModel = (String) viewModelTextStatus.getValue();
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    LiveData viewModelIconDrawable = null;
                    if (viewModel != null) {
                        // read viewModel.iconDrawable
                        viewModelIconDrawable = viewModel.iconDrawable;
                    }
                    updateLiveDataRegistration(6, viewModelIconDrawable);
                    if (viewModelIconDrawable != null) {
                        iconDrawableViewModel = (Drawable) viewModelIconDrawable.getValue();
                    }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableField viewModelTextTodayUsage = null;
                    if (viewModel != null) {
                        // read viewModel.textTodayUsage
                        viewModelTextTodayUsage = viewModel.textTodayUsage;
                    }
                    updateRegistration(7, viewModelTextTodayUsage);
                    if (viewModelTextTodayUsage != null) {
                        textTodayUsageAndroidInit = (String) viewModelTextTodayUsage.get();
                    }
                }
                // 0xe00 is 0x200 for imageUri plus the view-model and full-invalidation bits.
                if ((dirtyFlags & 0xe00L) != 0) {
                    LiveData viewModelImageUri = null;
                    if (viewModel != null) {
                        // read viewModel.imageUri
                        viewModelImageUri = viewModel.imageUri;
                    }
                    updateLiveDataRegistration(9, viewModelImageUri);
                    if (viewModelImageUri != null) {
                        imageUriViewModel = (Uri) viewModelImageUri.getValue();
                    }
                }
            }
        // batch finished
        if ((dirtyFlags & 0xc10L) != 0) {
            // Each view is written only when its source's bit is set. The view-to-field pairing
            // follows these masks, e.g. avgUsageText follows the 0x10 source.
            TextViewBindingAdapter.setText(this.avgUsageText, textAvgUsageAndroidInit);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // iconImage shows the imageUri value, while coverImage below takes iconDrawable.
            ImageBindingAdapter.setImageUri(this.iconImage, imageUriViewModel);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, textStatusViewModel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Visibility is applied to the chat include's root view, not to chatButton.
            ImageBindingAdapter.setVisible(this.chatBinding.getRoot(), chatOpenBoolean);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ImageBindingAdapter.setImageDrawable(this.coverImage, iconDrawableViewModel);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textTitleViewModel);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.todayUsageText, textTodayUsageAndroidInit);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.totalUsageText, textTotalUsageAndroidInit);
        }
        // Only a full invalidation attaches the listener. onClick reads viewModel at click time,
        // so a later setViewModel needs no reattach.
        if ((dirtyFlags & 0x800L) != 0) {
            this.uninstallButton.setOnClickListener(mCallback5);
        }
        // Included bindings run after this binding's own views, toolbar first.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.chatBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (chatBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags; 0x800 is in every mask, so the next pass rereads all sources
            // and attaches the click listener.
            mDirtyFlags = 0x800L;
        }
        toolbarBinding.invalidateAll();
        chatBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelIsChatOpen((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelGetTextTotalUsage((ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeViewModelGetTextTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeChatBinding((ChatFragmentBindingBase) object, fieldId);
            }
            case 4: {
                return onChangeViewModelGetTextAvgUsage((ObservableField) object, fieldId);
            }
            case 5: {
                return onChangeViewModelGetTextStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangeViewModelGetIconDrawable((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 7: {
                return onChangeViewModelGetTextTodayUsage((ObservableField) object, fieldId);
            }
            case 8: {
                return onChangeToolbarBinding((HomeBindingBase) object, fieldId);
            }
            case 9: {
                return onChangeViewModelGetImageUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsChatOpen(ObservableBoolean ViewModelIsChatOpen, int fieldId) {
        // fieldId 0 is the id for a change of the whole observable; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetImageUri(androidx.lifecycle.MutableLiveData ViewModelGetImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(HomeBindingBase ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits 0x100 and 0x8 only make hasPendingBindings true; no mask in executeBindings
                // selects them.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTextTotalUsage(ObservableField ViewModelGetTextTotalUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTextTitle(androidx.lifecycle.MutableLiveData ViewModelGetTextTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatBinding(ChatFragmentBindingBase ChatBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTextAvgUsage(ObservableField ViewModelGetTextAvgUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTextStatus(androidx.lifecycle.MutableLiveData ViewModelGetTextStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetIconDrawable(androidx.lifecycle.MutableLiveData ViewModelGetIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTextTodayUsage(ObservableField ViewModelGetTextTodayUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Both included bindings get the same owner, so anything they observe follows this
        // screen's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycle_owner);
        chatBinding.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public void setViewModel(GameActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x400 is in every source mask, so a new model rereads all eight sources but leaves
            // the click listener as it is.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GameActivityViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // Without a view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // open the system uninstall screen for this package
            Intent intent = new Intent("android.intent.action.DELETE");
            // The package: URI names the app the system screen should remove.
            intent.setData(Uri.parse("package:" + viewModel.packageName));
            // FLAG_ACTIVITY_NEW_TASK is needed because the view's context may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With this flag the launch fails with ActivityNotFoundException if only a browser
            // could handle the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            // Launches from the clicked view's context.
            callbackArg_0.getContext().startActivity(intent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
