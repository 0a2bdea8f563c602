/*
 * Binds a MainActivityVM's bannerUri and nameInput LiveData into an avatar image and a name text
 * field. setViewModel raises bit 0x4. The LiveData observers registered in executeBindings report
 * value changes through onFieldChange, which raises 0x1 or 0x2. Each pass clears the flags under
 * the lock and refreshes only the side whose mask, 0xd for the avatar or 0xe for the name,
 * overlaps the raised bits.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindingadapters.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodels.MainActivityVM;

import com.selvavo.gamingcenter.R;

public class ProfileEditBinding2 extends ProfileEditBinding  {

    public static final SparseIntArray viewIdTags;
    static {
        viewIdTags = new SparseIntArray();
        // The four ids fill slots 3 to 6; slots 1 and 2, the avatar and the name input, come from
        // binding tags.
        viewIdTags.put(R.id.edit_icon, 3);
        viewIdTags.put(R.id.name_textfield, 4);
        viewIdTags.put(R.id.cancel_button, 5);
        viewIdTags.put(R.id.save_button, 6);
    }
    // 0x1: viewModel.bannerUri, 0x2: viewModel.nameInput, 0x4: viewModel, 0x8: rebind all
    public long dirtyFlags = -1L;

    public ProfileEditBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdTags));
    }
    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for bannerUri and slot 1 for
        // nameInput.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.avatarImage.setTag(null);
        this.nameInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is bit 0x8, which lies in both 0xd and 0xe, so a full invalidation refreshes
                // the avatar and the name together.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainActivityVM ViewModel) {
        // Setting 0x4 makes both masks match, so the next pass re-reads both LiveData fields from
        // the new view model and re-registers their observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration; ids other than 0
        // and 1 are not observed here and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBannerUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNameInput((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBannerUri(androidx.lifecycle.MutableLiveData ViewModelBannerUri, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true reports the change as handled, so the binding schedules a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameInput(androidx.lifecycle.MutableLiveData ViewModelNameInput, int fieldId) {
        // Same rule as the banner handler: only a whole-value change, field id 0, raises bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Uri viewModelBannerUriGet = null;
        java.lang.String viewModelNameInputGet = null;
        MainActivityVM viewModel = this.viewModel;
        LiveData viewModelBannerUri = null;
        LiveData viewModelNameInput = null;

        // 0xf covers all four bits; any raised bit enters this block.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8: the banner is re-read when its own LiveData changed, the view
            // model changed or everything was invalidated. A name-only change, 0x2, skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bannerUri
                    viewModelBannerUri = viewModel.bannerUri;
                }
                // Points observer slot 0 at the current bannerUri, or removes the observer when it
                // is null; observation of LiveData takes effect only once a lifecycle owner is set
                // on the binding.
                updateLiveDataRegistration(0, viewModelBannerUri);

                if (viewModelBannerUri != null) {
                    // read viewModel.bannerUri.getValue()
                    viewModelBannerUriGet = (Uri) viewModelBannerUri.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8. For example, typing that updates nameInput raises 0x2: 0x2 & 0xe
            // is non-zero, so the name is rebound, while 0x2 & 0xd is 0, so the avatar is left
            // alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameInput
                    viewModelNameInput = viewModel.nameInput;
                }
                // Moves observer slot 1 to the current nameInput LiveData, or detaches it when
                // there is none.
                updateLiveDataRegistration(1, viewModelNameInput);

                if (viewModelNameInput != null) {
                    // read viewModel.nameInput.getValue()
                    viewModelNameInputGet = (java.lang.String) viewModelNameInput.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model, LiveData or value passes a null Uri to the image adapter.
            ImageBindingAdapter.setImageUri(this.avatarImage, viewModelBannerUriGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Writes the LiveData's current string into the edit text; TextViewBindingAdapter
            // skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameInputGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
