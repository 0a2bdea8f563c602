/*
 * Binds a profile screen to a MainActivityVM. The avatar URI, the hours texts, the top-games
 * adapter and a displayed name are read from the model and pushed to their views. Five slots are
 * watched (avatar URI, user name, played hours, total hours and name input), each setting one bit
 * in mDirtyFlags, and executeBindings re-reads only what the bits select. The displayed name is
 * chosen at bind time: the name input when it has text, otherwise the stored user name, which is
 * read and observed only in that case.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.selvavo.gamingcenter.R;

import app.adapters.AppListAdapter;
import app.bindingadapters.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodels.MainActivityVM;

public class ProfileBinding extends ProfileBindingBase  {

    /**
     * Ids of 7 views with no binding expressions, mapped to slots 6 to 12 of the 13-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_linear_layout, 6);
        sViewsWithIds.put(R.id.edit_button, 7);
        sViewsWithIds.put(R.id.per_day_text, 8);
        sViewsWithIds.put(R.id.arrow_imageview_2, 9);
        sViewsWithIds.put(R.id.scifi_imageview, 10);
        sViewsWithIds.put(R.id.top_apps_text, 11);
        sViewsWithIds.put(R.id.arrow_imageview, 12);
    }


    // dirty bits: 0x1 avatarUri, 0x2 userName, 0x4 playedHoursText, 0x8 totalHoursText, 0x10 nameInput,
    // 0x20 viewModel, 0x40 initial bind, 0x80/0x100 which name is shown
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 is the root layout, slots 1 to 5 are the bound views and slots 6 to 12 are the ids
     * above.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching cases 0 to 4 in onFieldChange. Views are passed by index in
        // the order of the ProfileBindingBase parameters.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.perDayTextView.setTag(null);
        this.topAppsTextview.setTag(null);
        this.topAppsRecyclerView.setTag(null);
        this.userAvatarImageview.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.userTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first pass runs with only bit 0x40, which every read mask includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1L start value, including the 0x80 and 0x100 bits, which are
                // used only inside executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MainActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 re-reads every model field, including topGames, which has no observer of
            // its own.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 3 hold ObservableFields registered with updateRegistration, and the other
        // slots hold LiveData registered with updateLiveDataRegistration. The cast in each case
        // must agree with what was registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPlayedHoursText((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelTotalHoursText((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelNameInput((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUri(androidx.lifecycle.MutableLiveData ViewModelAvatarUri, int fieldId) {
        // Only a whole-value change (field id 0) sets the bit; the other handlers below follow the
        // same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayedHoursText(androidx.databinding.ObservableField ViewModelPlayedHoursText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalHoursText(androidx.databinding.ObservableField ViewModelTotalHoursText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameInput(androidx.lifecycle.MutableLiveData ViewModelNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps any bit set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivityVM viewModel = mViewModel;
        androidx.databinding.ObservableField viewModelPlayedHoursText = null;
        LiveData viewModelAvatarUri = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelPlayedHoursTextGet = null;
        java.lang.String viewModelNameInputGet = null;
        java.lang.String viewModelUserNameGet = null;
        LiveData viewModelUserName = null;
        boolean vmNameIsEmpty = false;
        androidx.databinding.ObservableField viewModelTotalHoursText = null;
        AppListAdapter viewModelTopGames = null;
        LiveData viewModelNameInput = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelTotalHoursTextGet = null;
        android.net.Uri viewModelAvatarUriGet = null;

        // 0x7f covers bits 0x1 to 0x40. Bits 0x80 and 0x100 are added only to the local copy
        // below.
        if ((dirtyFlags & 0x7fL) != 0) {



                // 0x61 is avatarUri 0x1 plus viewModel 0x20 plus initial 0x40.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.avatarUri
                            viewModelAvatarUri = viewModel.avatarUri;
                        }
                        // Registered even when null, so slot 0 tracks the current model. A null
                        // model or LiveData passes a null URI to the image setter.
                        updateLiveDataRegistration(0, viewModelAvatarUri);


                        if (viewModelAvatarUri != null) {
                            // read mViewModel.avatarUri.get()
                            viewModelAvatarUriGet = (android.net.Uri) viewModelAvatarUri.getValue();
                        }
                }
                // topGames is a plain field with no observer. It is re-read only on a new view
                // model or a full rebind.
                if ((dirtyFlags & 0x60L) != 0) {



                        if (viewModel != null) {
                            // read mViewModel.topGames
                            viewModelTopGames = viewModel.topGames;
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.playedHoursText
                            viewModelPlayedHoursText = viewModel.playedHoursText;
                        }
                        // An ObservableField is registered with updateRegistration rather than the
                        // LiveData variant.
                        updateRegistration(2, viewModelPlayedHoursText);


                        if (viewModelPlayedHoursText != null) {
                            // read mViewModel.playedHoursText.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelPlayedHoursTextGet = (java.lang.String) viewModelPlayedHoursText.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.totalHoursText
                            viewModelTotalHoursText = viewModel.totalHoursText;
                        }
                        updateRegistration(3, viewModelTotalHoursText);


                        if (viewModelTotalHoursText != null) {
                            // read mViewModel.totalHoursText.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelTotalHoursTextGet = (java.lang.String) viewModelTotalHoursText.get();
                        }
                }
                // 0x72 is userName 0x2 plus nameInput 0x10 plus viewModel 0x20 plus initial 0x40,
                // so a change to either name source re-runs the choice below.
                if ((dirtyFlags & 0x72L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.nameInput
                            viewModelNameInput = viewModel.nameInput;
                        }
                        updateLiveDataRegistration(4, viewModelNameInput);


                        if (viewModelNameInput != null) {
                            // read mViewModel.nameInput.get()
                            viewModelNameInputGet = (java.lang.String) viewModelNameInput.getValue();
                        }


                        // a null name input counts as empty
                        vmNameIsEmpty = ((viewModelNameInputGet != null ? viewModelNameInputGet.length() : 0) == 0);
                        // Repeats the outer mask test. It adds 0x100 when the input is null or
                        // empty and 0x80 otherwise, so the user name is read only when it will be
                        // shown.
                        if((dirtyFlags & 0x72L) != 0) {
                            if(vmNameIsEmpty) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                }
        }
        // Trace: with nameInput null or "" and userName "stored", 0x100 is set, so userName is
        // read and observed and the view shows "stored". With nameInput "typed", 0x80 is set
        // instead, this block is skipped and the view shows "typed"; slot 1 is not re-registered
        // in that case.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateLiveDataRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read mViewModel.userName.get()
                    viewModelUserNameGet = (java.lang.String) viewModelUserName.getValue();
                }
        }

        // show the user name when the name input is empty
        java.lang.String displayedName = (dirtyFlags & 0x72L) != 0 ? (vmNameIsEmpty ? viewModelUserNameGet : viewModelNameInputGet) : null;
        if ((dirtyFlags & 0x68L) != 0) {

            // perDayTextView gets totalHoursText under bit 0x8.
            TextViewBindingAdapter.setText(this.perDayTextView, androidXDatabindingViewDataBindingSafeUnboxViewModelTotalHoursTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // topAppsTextview gets playedHoursText under bit 0x4.
            TextViewBindingAdapter.setText(this.topAppsTextview, androidXDatabindingViewDataBindingSafeUnboxViewModelPlayedHoursTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            ImageBindingAdapter.setAdapter(this.topAppsRecyclerView, viewModelTopGames);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ImageBindingAdapter.setImageUri(this.userAvatarImageview, viewModelAvatarUriGet);
        }
        // displayedName is null unless 0x72 matched, but this block runs under the same mask, so
        // that null never reaches the view.
        if ((dirtyFlags & 0x72L) != 0) {

            TextViewBindingAdapter.setText(this.userTextView, displayedName);
        }
    }

    /**
     * Returns false for any id, so generic setVariable callers see it as unsupported.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
