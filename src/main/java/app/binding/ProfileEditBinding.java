/*
 * Declares the profile edit screen's fields (save and cancel buttons, avatar, edit icon and name
 * input) plus a MainActivityVM slot filled through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.viewmodels.MainActivityVM;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBinding extends ViewDataBinding {
    /**
     * Public and mutable; setViewModel is the route a concrete binding uses to apply the model.
     */
    public MainActivityVM viewModel;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final ShapeableImageView avatarImage;
    public final ImageView editIcon;
    public final TextInputEditText nameInput;

    /**
     * Positional: the first MaterialButton becomes saveButton and the last becomes cancelButton.
     * The TextInputLayout argument is not stored.
     */
    public ProfileEditBinding(Object obj, View view, int i, MaterialButton materialButton, ShapeableImageView shapeableImageView, ImageView imageView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, MaterialButton materialButton2) {
        super(obj, view, i);
        this.saveButton = materialButton;
        this.avatarImage = shapeableImageView;
        this.editIcon = imageView;
        this.nameInput = textInputEditText;
        this.cancelButton = materialButton2;
    }

    public abstract void setViewModel(MainActivityVM MainActivityVM);
}
