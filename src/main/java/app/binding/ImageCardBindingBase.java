package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the image and text views of an image card; the card itself is passed in but not kept.
 * There are no variables or abstract setters.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    public ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView imageView, TextView textView, CardView imageCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

}
