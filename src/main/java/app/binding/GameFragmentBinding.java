/*
 * Declares the game screen's view fields and its GameActivityViewModel slot.
 * GameFragmentBindingImpl maps each inflated view into a slot and hands the slots to this
 * constructor, which keeps fifteen of them. The view model arrives afterwards through
 * setViewModel. The included toolbar and chat layouts are exposed as their own bindings.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.GameActivityViewModel;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class GameFragmentBinding extends ViewDataBinding {
    /**
     * Public and mutable, but the subclass's setViewModel also marks the binding dirty; assigning
     * the field directly does not refresh the views.
     */
    public GameActivityViewModel viewModel;
    public final AdView bannerAd;
    public final LinearLayout chatButton;
    public final MaterialButton uninstallButton;
    public final TextView totalUsageText;
    public final ImageView coverImage;
    public final TextView avgUsageText;
    /**
     * Holds spinner2, the later of the two Spinner arguments; the first one is dropped.
     */
    public final Spinner perfProfileSpinner;
    public final MaterialButton playButton;
    public final AdView sideAd;
    public final TextView todayUsageText;
    public final TextView titleText;
    public final TextView userNameText;
    /**
     * Binding of an included layout; the subclass registers it as a contained binding and runs it
     * after its own pass.
     */
    public final ChatFragmentBindingBase chatBinding;
    public final HomeBindingBase toolbarBinding;
    public final ShapeableImageView iconImage;

    /**
     * Parameters are positional and must match the order the subclass passes mapped views in. Only
     * some are stored: textView becomes avgUsageText and imageView5 becomes coverImage, while the
     * Guideline, the CardView and most ImageViews are dropped.
     */
    public GameFragmentBinding(Object obj, View view, int i, TextView textView, AdView adView, ImageView imageView, ShapeableImageView shapeableImageView,
                               TextView textView2, LinearLayout linearLayout, ImageView imageView2, ChatFragmentBindingBase chatFragmentBinding, TextView textView3,
                               TextView textView4, ImageView imageView3, ImageView imageView4, Spinner spinner, TextView textView5, ImageView imageView5,
                               TextView textView6, ImageView imageView6, CardView cardView, TextView textView7, Spinner spinner2, ImageView imageView7, MaterialButton materialButton, ImageView imageView8,
                               AdView adView2, Guideline guideline, TextView textView8, HomeBindingBase toolbarBinding, TextView textView9, MaterialButton materialButton2) {
        // i is the count of local observable ids, which the subclass passes as 10.
        super(obj, view, i);
        this.bannerAd = adView;
        this.avgUsageText = textView;
        this.iconImage = shapeableImageView;
        this.userNameText = textView2;
        this.chatButton = linearLayout;
        this.chatBinding = chatFragmentBinding;
        this.coverImage = imageView5;
        this.titleText = textView6;
        this.perfProfileSpinner = spinner2;
        this.playButton = materialButton;
        this.sideAd = adView2;
        this.todayUsageText = textView8;
        this.toolbarBinding = toolbarBinding;
        this.totalUsageText = textView9;
        this.uninstallButton = materialButton2;
    }

    /**
     * The subclass stores the model, sets dirty bit 0x400 and schedules a rebind.
     */
    public abstract void setViewModel(GameActivityViewModel viewModel);
}
