/*
 * Declares the icon and title views and the app variable that the tile binding uses, with an
 * inflate helper for sel_apps_items_list. Binding behaviour lives in the subclass.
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

public abstract class AppTileBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Set by the subclass's setApp and read on each executeBindings.
   */
  public GameCenterDataResponse.App mApp;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The imageCard parameter is accepted but not stored; appIcon and appTitle become iconView and
   * titleView.
   */
  public AppTileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appTitle, CardView imageCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = appIcon;
    this.titleView = appTitle;
  }

  public abstract void setApp(@Nullable GameCenterDataResponse.App app);

  /**
   * Creates the binding for sel_apps_items_list through DataBindingUtil, attaching the root to
   * parent only when attachToParent is true.
   */
  public static AppTileBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.sel_apps_items_list, parent, attachToParent);
  }
}
