/*
 * Binds a MainActivityVM to the apps screen. Changes to the view model, to its hasInstalledApps
 * flag or to the included bindings set bits in mDirtyFlags and schedule a rebind. executeBindings
 * reads and clears those bits under the lock, shows or hides views by the flag, assigns the three
 * list adapters, and then runs the included toolbar and sidebar bindings. The bits are 1 for
 * hasInstalledApps, 2 for the sidebar, 4 for the toolbar, 8 for the view model and 16 for full
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import app.bindingadapters.ImageBindingAdapter;
import app.viewmodels.MainActivityVM;

import com.selvavo.gamingcenter.R;
import com.google.android.gms.ads.AdView;

public class AppsFragmentBindingImpl extends AppsFragmentBinding {
    /**
     * Twenty binding slots; the root in slot 0 includes the toolbar layout at slot 8 and the
     * sidebar layout at slot 9, and mapBindings returns their bindings in those slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 16.
     */
    public long mDirtyFlags = -1L;
    static {
        sIncludes.layouts[0] = new String[]{"widget_toolbar", "widget_sidebar"};
        sIncludes.indexes[0] = new int[]{8, 9};
        sIncludes.layoutIds[0] = new int[]{R.layout.widget_toolbar, R.layout.widget_sidebar};
        // Views found by id land in slots 10 to 19; they reach the constructor but are never bound
        // to data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide25, 10);
        sViewsWithIds.put(R.id.main_bg, 11);
        sViewsWithIds.put(R.id.header_text, 12);
        sViewsWithIds.put(R.id.banner_ad, 13);
        sViewsWithIds.put(R.id.guide80, 14);
        sViewsWithIds.put(R.id.side_ad, 15);
        sViewsWithIds.put(R.id.my_apps_text, 16);
        sViewsWithIds.put(R.id.installed_apps_constraint, 17);
        sViewsWithIds.put(R.id.top_apps_text, 18);
        sViewsWithIds.put(R.id.recommended_apps_text, 19);
    }

    public AppsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AppsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids, 0 to 2, handled in onFieldChange; each slot
        // index must line up with the matching positional parameter of AppsFragmentBinding.
        super(bindingComponent, root, 3, (TextView) bindings[3], (ImageView) bindings[2], (AdView) bindings[13], (Guideline) bindings[10], (Guideline) bindings[14], (TextView) bindings[12], (ConstraintLayout) bindings[17], (RecyclerView) bindings[5], (ImageView) bindings[11], (TextView) bindings[16], (ImageView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[19], (AdView) bindings[15], (ProfileBindingBase) bindings[9], (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[18], (HomeBindingBase) bindings[8]);
        // Clears the layout-assigned tags that mapBindings matched on to find these views.
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.appsList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bannerIcon.setTag(null);
        this.topAppsList.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        if (this.sidebarBinding != null) {
            setContainedBinding(this.sidebarBinding);
        }
        this.topIcon.setTag(null);
        this.recommendedList.setTag(null);
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-invalidation bit, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainActivityVM viewModel = this.viewModel;
        // 0x19 covers bits 1, 8 and 16, so visibility is recomputed when the flag, the view model
        // or everything changed. Adapters use 0x18 instead. A change of hasInstalledApps alone
        // (dirty 0x1) therefore updates visibility but leaves the adapters untouched.
        long visibilityFlags = 0x19L & dirtyFlags;
        boolean noInstalledApps = false;
        ObservableBoolean hasInstalledAppsField = null;
        AppListAdapter installedAdapter = null;
        AppListAdapter recommendedAdapter;
        AppListAdapter topAppsAdapter;
        boolean hasInstalledApps;
        if (visibilityFlags != 0) {
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                recommendedAdapter = viewModel.recommendedApps;
                installedAdapter = viewModel.installedApps;
                topAppsAdapter = viewModel.topApps;
            } else {
                recommendedAdapter = null;
                installedAdapter = null;
                topAppsAdapter = null;
            }
            if (viewModel != null) {
                hasInstalledAppsField = viewModel.hasInstalledApps;
            }
            // Registers the ObservableBoolean as local field 0, so its changes come back through
            // onFieldChange; passing null when there is no view model drops any earlier
            // registration.
            updateRegistration(0, hasInstalledAppsField);
            if (hasInstalledAppsField != null) {
                noInstalledApps = hasInstalledAppsField.get();
            }
            // noInstalledApps first holds the flag and is inverted on the next line. With a null
            // field both stay false before the flip, so the empty-state views show.
            hasInstalledApps = noInstalledApps;
            noInstalledApps ^= true;
        } else {
            hasInstalledApps = false;
            recommendedAdapter = null;
            topAppsAdapter = null;
        }
        if (visibilityFlags != 0) {
            // With hasInstalledApps true, the title, cover and banner icon hide while the
            // installed list and top icon show; with false it is the reverse.
            ImageBindingAdapter.setVisible(this.titleText, noInstalledApps);
            ImageBindingAdapter.setVisible(this.coverImage, noInstalledApps);
            ImageBindingAdapter.setVisible(this.appsList, hasInstalledApps);
            ImageBindingAdapter.setVisible(this.bannerIcon, noInstalledApps);
            ImageBindingAdapter.setVisible(this.topIcon, hasInstalledApps);
        }
        // With a null view model, bit 8 still passes this test, so all three lists get a null
        // adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindingAdapter.setAdapter(this.appsList, installedAdapter);
            ImageBindingAdapter.setAdapter(this.topAppsList, topAppsAdapter);
            ImageBindingAdapter.setAdapter(this.recommendedList, recommendedAdapter);
        }
        // Included bindings run after this binding's own views, toolbar first.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.sidebarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sidebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 16 alone satisfies both 0x19 and 0x18, so every view is
            // rewritten on the next pass.
            this.mDirtyFlags = 16L;
        }
        this.toolbarBinding.invalidateAll();
        this.sidebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelHasInstalledApps((ObservableBoolean) obj, fieldId);
        }
        else if (localFieldId == 1) {
            return onChangeSidebarBinding((ProfileBindingBase) obj, fieldId);
        }
        else if (localFieldId == 2) {
            return onChangeToolbarBinding((HomeBindingBase) obj, fieldId);
        }
        else return false;
    }
    private boolean onChangeViewModelHasInstalledApps(ObservableBoolean hasInstalledApps, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole object; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSidebarBinding(ProfileBindingBase ProfileBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits 2 and 4 make hasPendingBindings report true, but no mask in executeBindings
                // tests them.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(HomeBindingBase widgetToolbarBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings, so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.sidebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainActivityVM MainActivityVM) {
        this.viewModel = MainActivityVM;
        synchronized (this) {
            // Bit 8 is in both masks, so a new view model refreshes both visibility and adapters.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
