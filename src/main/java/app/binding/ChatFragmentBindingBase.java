/*
 * Declares the views of a chat screen and a GameActivityViewModel slot for a subclass to bind. The
 * base stores the views passed in and leaves setViewModel abstract. It has no inflate helper and
 * no binding logic, so everything beyond holding the references depends on the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.GameActivityViewModel;

public abstract class ChatFragmentBindingBase extends ViewDataBinding {
    /**
     * Filled by a subclass's setViewModel; this base class never reads it.
     */
    public GameActivityViewModel mViewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView optionsView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * inputCard and centerGuide are accepted but dropped, so only the seven view fields are
     * reachable through this type.
     */
    public ChatFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView imageView, TextView textView, EditText inputField, CardView inputCard,
                                      RecyclerView recyclerView, View dividerView, Guideline centerGuide, ImageView optionsView, ImageButton sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.optionsView = optionsView;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(@Nullable GameActivityViewModel viewModel);

}
