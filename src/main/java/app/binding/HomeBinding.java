/*
 * Binds a home header panel to a HeaderVM. Three LiveData strings (CPU, storage and RAM usage) are
 * observed and written into their text views. Four tappable views get click listeners that all
 * route through onClick to the model's onComingSoonClick, passing the tapped view. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, then re-reads and redraws only what the bits select.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.selvavo.gamingcenter.R;

import app.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodels.HeaderVM;

public class HomeBinding extends HomeBindingBase implements OnClickListener.ClickCallback {

    /**
     * Ids of 14 views with no binding expressions, mapped to slots 8 to 21 of the 22-slot array
     * built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 8);
        sViewsWithIds.put(R.id.primeos_logo, 9);
        sViewsWithIds.put(R.id.primeos_logo_text, 10);
        sViewsWithIds.put(R.id.left_line, 11);
        sViewsWithIds.put(R.id.guide20, 12);
        sViewsWithIds.put(R.id.home_icon_imageview, 13);
        sViewsWithIds.put(R.id.home_textview, 14);
        sViewsWithIds.put(R.id.battery_icon_imageview, 15);
        sViewsWithIds.put(R.id.battery_textview, 16);
        sViewsWithIds.put(R.id.cpu_icon_imageview, 17);
        sViewsWithIds.put(R.id.ram_icon_imageview, 18);
        sViewsWithIds.put(R.id.storage_icon_imageview, 19);
        sViewsWithIds.put(R.id.bottom_line_imageview, 20);
        sViewsWithIds.put(R.id.arrow_imageview, 21);
    }

    public final View.OnClickListener ramClickListener;    // void onComingSoonClick(android.view.View)
    /**
     * Each listener carries its own source id (home 1, battery 2, cpu 3, ram 4), though onClick
     * sends all four to the same model method.
     */
    public final View.OnClickListener batteryClickListener;
    public final View.OnClickListener cpuClickListener;
    public final View.OnClickListener homeClickListener;

    // dirty bits: 0x1 cpuUsage, 0x2 storageUsage, 0x4 ramUsage, 0x8 viewModel, 0x10 initial bind
    public long mDirtyFlags = -1L;
    /**
     * mapBindings fills 22 slots. Slot 0 is the root layout, slots 1 to 7 are the views with
     * bindings and slots 8 to 21 are the ids above.
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one for each case in onFieldChange: 0 cpuUsage, 1 storageUsage, 2
        // ramUsage. Arguments map to HomeBindingBase parameters by position; for example,
        // bindings[1] becomes comingSoonIconImageview.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        this.comingSoonIconImageview.setTag(null);
        this.comingSoonTextview.setTag(null);
        this.cpuTextview.setTag(null);
        this.comingSoonIconImageview2.setTag(null);
        this.comingSoonTextview2.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.ramTextview.setTag(null);
        this.storageTextview.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        ramClickListener = new OnClickListener(this, 4);
        batteryClickListener = new OnClickListener(this, 2);
        cpuClickListener = new OnClickListener(this, 3);
        homeClickListener = new OnClickListener(this, 1);
        // Schedules the first pass with only bit 0x10. Every read mask below includes that bit, so
        // all three usages are read and the listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the -1L start value, so unused high bits are cleared before the first
            // pass.
            mDirtyFlags = 0x10L;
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
    public void setViewModel(HeaderVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes all three usage LiveData be re-read from the new model and their
            // observer slots moved onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those passed to updateLiveDataRegistration in executeBindings.
        // An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCpuUsage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelStorageUsage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRamUsage((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCpuUsage(androidx.lifecycle.MutableLiveData ViewModelCpuUsage, int fieldId) {
        // Only a whole-value change (field id 0) marks the usage dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStorageUsage(androidx.lifecycle.MutableLiveData ViewModelStorageUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRamUsage(androidx.lifecycle.MutableLiveData ViewModelRamUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any bit set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderVM viewModel = mViewModel;
        LiveData viewModelRamUsage = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelStorageUsageGet = null;
        LiveData viewModelStorageUsage = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelRamUsageGet = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelCpuUsageGet = null;
        LiveData viewModelCpuUsage = null;

        // 0x1f covers every bit in use; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is cpuUsage 0x1 plus viewModel 0x8 plus initial 0x10. For example, a
                // storage change alone gives 0x2, which misses this mask, so the CPU text is left
                // untouched.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.cpuUsage
                            viewModelCpuUsage = viewModel.cpuUsage;
                        }
                        // Registered even when null, so slot 0 tracks the current model. A null
                        // model or LiveData sets the CPU text to null.
                        updateLiveDataRegistration(0, viewModelCpuUsage);


                        if (viewModelCpuUsage != null) {
                            // read mViewModel.cpuUsage.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelCpuUsageGet = (java.lang.String) viewModelCpuUsage.getValue();
                        }
                }
                // 0x1a (storage 0x2) and 0x1c (RAM 0x4) follow the same pattern as the CPU mask,
                // each combined with 0x8 and 0x10.
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read mViewModel.storageUsage
                            viewModelStorageUsage = viewModel.storageUsage;
                        }
                        updateLiveDataRegistration(1, viewModelStorageUsage);


                        if (viewModelStorageUsage != null) {
                            // read mViewModel.storageUsage.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelStorageUsageGet = (java.lang.String) viewModelStorageUsage.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read mViewModel.ramUsage
                            viewModelRamUsage = viewModel.ramUsage;
                        }
                        updateLiveDataRegistration(2, viewModelRamUsage);


                        if (viewModelRamUsage != null) {
                            // read mViewModel.ramUsage.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelRamUsageGet = (java.lang.String) viewModelRamUsage.getValue();
                        }
                }
        }
        // Listeners are attached only on a full rebind. Because onClick reads mViewModel at tap
        // time, a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are paired with views by these calls: home to comingSoonIconImageview,
            // battery to comingSoonTextview, cpu to comingSoonIconImageview2 and ram to
            // comingSoonTextview2.
            this.comingSoonIconImageview.setOnClickListener(this.homeClickListener);
            this.comingSoonTextview.setOnClickListener(this.batteryClickListener);
            this.comingSoonIconImageview2.setOnClickListener(this.cpuClickListener);
            this.comingSoonTextview2.setOnClickListener(this.ramClickListener);
        }
        // Each text view is set under the same mask its value was read with, so views with clear
        // bits are not touched.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.cpuTextview, androidXDatabindingViewDataBindingSafeUnboxViewModelCpuUsageGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.ramTextview, androidXDatabindingViewDataBindingSafeUnboxViewModelRamUsageGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.storageTextview, androidXDatabindingViewDataBindingSafeUnboxViewModelStorageUsageGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;



        // sourceId comes from the OnClickListener created in the constructor. Each case runs the
        // same null check and calls onComingSoonClick with the tapped view. A tap with no model
        // set is ignored, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                HeaderVM viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onComingSoonClick(callbackArg_0)
                    viewModel.onComingSoonClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel
                HeaderVM viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // viewModel.onComingSoonClick(callbackArg_0)
                    viewModel1.onComingSoonClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel
                HeaderVM viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {

                    // viewModel.onComingSoonClick(callbackArg_0)
                    viewModel2.onComingSoonClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel
                HeaderVM viewModel3 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {

                    // viewModel.onComingSoonClick(callbackArg_0)
                    viewModel3.onComingSoonClick(callbackArg_0);
                }
                break;
            }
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
