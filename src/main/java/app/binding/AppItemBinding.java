/*
 * Keeps an app item's image and title views in step with a GameCenterDataResponse.App. The
 * constructor locates the views, registers this binding on the root view and marks everything
 * dirty. setApp stores the app and raises bit 0x1. Each scheduled executeBindings takes and clears
 * the flags under the lock, reads the title and icon URL, and pushes them into the views through
 * the binding adapters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;

public class AppItemBinding extends AppItemBindingBase {

  /**
   * Maps the image_card view id to slot 3 of the array that mapBindings fills; the other slots are
   * found through the views' binding tags.
   */
  public static final SparseIntArray viewIdTags;

  static {
    viewIdTags = new SparseIntArray();
    viewIdTags.put(R.id.image_card, 3);
  }

  // 0x1: app, 0x2: rebind all
  public long dirtyFlags = -1L;

  public AppItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are requested: slot 0 is the ConstraintLayout root, slots 1 and 2 are the image
    // and title views, and slot 3 is the card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdTags));
  }

  private AppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (androidx.cardview.widget.CardView) bindings[3]);
    // Clears the tags that mapBindings used to locate these views, so they are not read again as
    // binding markers.
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x2 already forces every expression; 0x2 & 0x3 is
      // non-zero, so the first pass binds both views.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit means executeBindings still has work to do.
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public void setApp(@Nullable GameCenterDataResponse.App App) {
    // The reference is stored before the flag is raised, so the scheduled pass reads the new app;
    // passing the same app again still triggers a rebind.
    this.mApp = App;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags in one locked step; a setApp that arrives while the views are
    // updating sets a fresh bit and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String appGetTitle = null;
    java.lang.String appGetIconUrl = null;
    GameCenterDataResponse.App app = this.mApp;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null app both strings stay null, and both adapters are called with null instead of
      // keeping the previous item's values.
      if (app != null) {
        // read app.title
        appGetTitle = app.getTitle();
        // read app.iconUrl
        appGetIconUrl = app.getIconUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.setImageUrl(this.imageView, appGetIconUrl);
      TextViewBindingAdapter.setText(this.titleView, appGetTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters only.
    return false;
  }
}
