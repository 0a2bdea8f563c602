/*
 * Binds an image card whose layout declares no variables: the only dirty bit is the full-rebind
 * bit 0x2. The constructor resolves and untags the views and invalidates, so the first
 * executeBindings passes null to both the image URL adapter and the text adapter. Later passes do
 * the same whenever invalidateAll runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavo.gamingcenter.R;

public class ImageCardBinding extends ImageCardBindingBase  {

    public static final SparseIntArray viewIdTags;
    static {
        viewIdTags = new SparseIntArray();
        // image_card fills slot 3, while the image and text views in slots 1 and 2 come from their
        // binding tags.
        viewIdTags.put(R.id.image_card, 3);
    }

    // 0x2: rebind all
    public long dirtyFlags = -1L;

    public ImageCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdTags));
    }
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.imageView.setTag(null);
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever raises; the 0x3 mask in executeBindings
                // still covers it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so an invalidateAll during
            // the pass schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This value is null on every pass, so both adapters always receive null.
        java.lang.String nullString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.setImageUrl(this.imageView, nullString);
            TextViewBindingAdapter.setText(this.textView, nullString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
