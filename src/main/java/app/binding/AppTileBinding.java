/*
 * Binds a GameCenterDataResponse.App's title and icon URL into a tile's views using the same
 * dirty-flag cycle as the other app bindings. setApp stores the app and raises bit 0x1.
 * invalidateAll raises 0x2. Each executeBindings clears the flags under the lock and, if either
 * bit was set, calls the image and text adapters with the app's values, or with null when no app
 * is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ImageBindingAdapter;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;

/**
 * Binds the App's title and icon URL. An App with no icon URL gets its icon from the adapter.
 */
public class AppTileBinding extends AppTileBindingBase {

  public static final SparseIntArray viewIdTags;

  static {
    viewIdTags = new SparseIntArray();
    // Two ids are looked up: image_card fills slot 2 and app_icon fills slot 3, while slot 1, the
    // title, comes from its binding tag.
    viewIdTags.put(R.id.image_card, 2);
    viewIdTags.put(R.id.app_icon, 3);
  }

  // 0x1: app, 0x2: rebind all
  public long dirtyFlags = -1L;

  public AppTileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdTags));
  }

  private AppTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed as the icon and slot 1 as the title, so the slot order differs from the
    // constructor's parameter order.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1], (androidx.cardview.widget.CardView) bindings[2]);
    // Only the title's tag is cleared; the icon was found by its id rather than by a binding tag.
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 0x2 makes the first scheduled pass bind the icon and title even before setApp is
      // called, at that point with null values.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public void setApp(@Nullable GameCenterDataResponse.App App) {
    // Stored before the flag is raised, so the pass that requestRebind schedules sees this app.
    this.mApp = App;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot-and-clear under the lock means updates made during view binding are picked up
      // by a later pass rather than dropped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String appGetIconUrl = null;
    java.lang.String appGetTitle = null;
    GameCenterDataResponse.App app = this.mApp;

    if ((dirtyFlags & 0x3L) != 0) {

      // Without an app both locals stay null, so the icon adapter receives a null URL and the
      // title receives null.
      if (app != null) {
        // read app.iconUrl
        appGetIconUrl = app.getIconUrl();
        // read app.title
        appGetTitle = app.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.setImageUrl(this.iconView, appGetIconUrl);
      TextViewBindingAdapter.setText(this.titleView, appGetTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters only.
    return false;
  }
}
