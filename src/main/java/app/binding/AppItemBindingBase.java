/*
 * Declares the views and the app variable that the app item binding works on, and provides the
 * inflate entry point for the main_apps_list_items layout; the subclass supplies setApp and the
 * binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvavo.gamingcenter.R;

import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;

public abstract class AppItemBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Holds the app last passed to setApp; executeBindings reads it on each pass.
   */
  public GameCenterDataResponse.App mApp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The CardView argument is accepted but never stored, so no field of this type exposes it.
   */
  public AppItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView, CardView imageCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setApp(@Nullable GameCenterDataResponse.App app);

  /**
   * Delegates to DataBindingUtil for main_apps_list_items; when attachToParent is true, the
   * inflated root is also added to parent.
   */
  public static AppItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.main_apps_list_items, parent, attachToParent);
  }
}
