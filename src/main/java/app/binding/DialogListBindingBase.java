package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.MainActivityVM;

/**
 * Declares the image and recycler views and the MainActivityVM variable of a list dialog; the
 * subclass supplies setViewModel and the binding.
 */
public abstract class DialogListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view model last given to setViewModel; the subclass reads it on each pass.
     */
    public MainActivityVM mViewModel;

    /**
     * The dialogText view is accepted but not stored, so it is reachable only through the view
     * tree.
     */
    public DialogListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView imageView, TextView dialogText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MainActivityVM viewModel);

}
