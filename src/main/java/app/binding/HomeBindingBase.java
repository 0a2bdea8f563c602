/*
 * Abstract base for the home binding. Its constructor receives every view of the layout in a fixed
 * parameter order, keeps ten of them in public final fields, and declares the HeaderVM slot that
 * subclasses fill through setViewModel. HomeBinding passes views into this constructor by index
 * from its mapBindings array, so the parameter order here must match the cast order there.
 * Swapping two parameters of the same type would still compile but bind the wrong view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.HeaderVM;

public abstract class HomeBindingBase extends ViewDataBinding {

    public final View bgView;
    public final ImageView comingSoonIconImageview;
    public final TextView comingSoonTextview;
    public final TextView cpuTextview;
    public final ImageView comingSoonIconImageview2;
    public final TextView comingSoonTextview2;
    public final ImageView homeIconImageview;
    public final TextView homeTextview;
    public final TextView ramTextview;
    public final TextView storageTextview;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register.
     */
    public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, 
            ImageView arrowImageview, ImageView batteryIconImageview, 
            TextView batteryTextview, View bgView, ImageView bottomLineImageview, 
            ImageView comingSoonIconImageview, TextView comingSoonTextview, 
            ImageView cpuIconImageview, TextView cpuTextview, 
            Guideline guide20, ImageView comingSoonIconImageview2, 
            TextView comingSoonTextview2, ImageView homeIconImageview, TextView homeTextview, 
            ImageView leftLine, ImageView primeosLogo, TextView primeosLogoText, 
            ImageView ramIconImageview, TextView ramTextview, 
            ImageView storageIconImageview, TextView storageTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.comingSoonIconImageview = comingSoonIconImageview;
        this.comingSoonTextview = comingSoonTextview;
        this.cpuTextview = cpuTextview;
        this.comingSoonIconImageview2 = comingSoonIconImageview2;
        this.comingSoonTextview2 = comingSoonTextview2;
        this.homeIconImageview = homeIconImageview;
        this.homeTextview = homeTextview;
        this.ramTextview = ramTextview;
        this.storageTextview = storageTextview;
    }

    public abstract void setViewModel(HeaderVM viewModel);

    /**
     * Read by HomeBinding during binding and on every click. It is null until setViewModel is
     * called.
     */
    public HeaderVM mViewModel;

}
