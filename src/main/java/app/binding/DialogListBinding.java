/*
 * Puts a MainActivityVM's SelectAppsAdapter into a dialog's recycler view. The constructor
 * resolves the views, two of them by id, registers the binding and marks everything dirty.
 * setViewModel stores the view model and raises bit 0x1. executeBindings clears the flags under
 * the lock and, when either bit is set, hands the adapter, or null, to
 * ImageBindingAdapter.setAdapter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapters.SelectAppsAdapter;
import app.bindingadapters.ImageBindingAdapter;
import app.viewmodels.MainActivityVM;

import com.selvavo.gamingcenter.R;

/**
 * Shows the view model's addableApps adapter in the recycler view. That field is read once
 * per bind and is not observed, so replacing it later has no effect until setViewModel or
 * invalidateAll runs again.
 */
public class DialogListBinding extends DialogListBindingBase  {

    public static final SparseIntArray viewIdTags;
    static {
        viewIdTags = new SparseIntArray();
        // dialog_text is placed in slot 2 and cancel in slot 3; slot 1, the recycler view, comes
        // from its binding tag.
        viewIdTags.put(R.id.dialog_text, 2);
        viewIdTags.put(R.id.cancel, 3);
    }

    // 0x1: viewModel, 0x2: rebind all
    public long dirtyFlags = -1L;

    public DialogListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdTags));
    }
    private DialogListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cancel view in slot 3 is cast to ImageView, and the dialog text in slot 2 to
        // TextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the recycler view is untagged, since the other two were found by id.
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass sets the adapter even before a
                // view model exists, then with null.
                dirtyFlags = 0x2L;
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
        // Stored before the flag is raised, so the pass scheduled by requestRebind reads this view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps a concurrent setViewModel from being
            // lost; it either lands in this pass or leaves a bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectAppsAdapter viewModelAddableApps = null;
        MainActivityVM viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves the adapter reference null, and setAdapter is still
                // called with that null.
                if (viewModel != null) {
                    // read viewModel.addableApps
                    viewModelAddableApps = viewModel.addableApps;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.setAdapter(this.recyclerView, viewModelAddableApps);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
