/*
 * Abstract base for the profile binding. The constructor takes the layout's views in a fixed order
 * and keeps six of them as public final fields. mViewModel holds the MainActivityVM that
 * ProfileBinding reads during binding. ProfileBinding fills these parameters by index from its
 * mapBindings array, so the parameter order here must match its cast order; for example,
 * bindings[3] arrives as topAppsTextview.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.viewmodels.MainActivityVM;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public final MaterialButton editButton;
    public final TextView perDayTextView;
    public final TextView topAppsTextview;
    public final RecyclerView topAppsRecyclerView;
    public final ShapeableImageView userAvatarImageview;
    public final TextView userTextView;

    public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, 
            ImageView arrowImageview, ImageView arrowImageview2, 
            MaterialButton editButton, 
            TextView perDayText, 
            TextView perDayTextView, TextView topAppsTextview, 
            ImageView scifiImageview, 
            RecyclerView topAppsRecyclerView, 
            TextView topAppsText, 
            ShapeableImageView userAvatarImageview, 
            LinearLayout userLinearLayout, TextView userTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.perDayTextView = perDayTextView;
        this.topAppsTextview = topAppsTextview;
        this.topAppsRecyclerView = topAppsRecyclerView;
        this.userAvatarImageview = userAvatarImageview;
        this.userTextView = userTextView;
    }

    /**
     * ProfileBinding implements this by storing the model, marking bit 0x20 and requesting a
     * rebind.
     */
    public abstract void setViewModel(MainActivityVM viewModel);

    public MainActivityVM mViewModel;

}
