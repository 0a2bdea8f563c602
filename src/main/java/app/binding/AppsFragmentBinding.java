/*
 * Declares the apps screen's view fields and its MainActivityVM slot. A concrete subclass maps the
 * inflated views and passes them into the constructor. The view model is supplied afterwards
 * through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.MainActivityVM;

import com.google.android.gms.ads.AdView;

public abstract class AppsFragmentBinding extends ViewDataBinding {
    /**
     * Public and mutable, but setViewModel is the route that also marks the binding dirty and
     * schedules a rebind.
     */
    public MainActivityVM viewModel;
    public final RecyclerView appsList;
    public final RecyclerView recommendedList;
    public final RecyclerView topAppsList;
    public final AdView bannerAd;
    public final AdView sideAd;
    public final ImageView bannerIcon;
    public final ImageView coverImage;
    public final ImageView topIcon;
    public final TextView titleText;
    /**
     * Binding of an included layout rather than a plain view; the subclass registers it as a
     * contained binding.
     */
    public final ProfileBindingBase sidebarBinding;
    public final HomeBindingBase toolbarBinding;

    /**
     * Arguments are positional and must match the order AppsFragmentBindingImpl passes mapped
     * views. Eleven are kept; the two Guidelines, the ConstraintLayout, imageView2 and textView2
     * to textView5 are dropped.
     */
    public AppsFragmentBinding(Object obj, View view, int i, TextView textView, ImageView imageView, AdView adView, Guideline guideline, Guideline guideline2, TextView textView2, ConstraintLayout constraintLayout, RecyclerView recyclerView, ImageView imageView2, TextView textView3, ImageView imageView3, RecyclerView recyclerView2, TextView textView4, AdView adView2, ProfileBindingBase profileBinding, ImageView imageView4, RecyclerView recyclerView3, TextView textView5, HomeBindingBase toolbarBinding) {
        super(obj, view, i);
        this.titleText = textView;
        this.coverImage = imageView;
        this.bannerAd = adView;
        this.appsList = recyclerView;
        this.bannerIcon = imageView3;
        this.topAppsList = recyclerView2;
        this.sideAd = adView2;
        this.sidebarBinding = profileBinding;
        this.topIcon = imageView4;
        this.recommendedList = recyclerView3;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(MainActivityVM viewModel);
}
