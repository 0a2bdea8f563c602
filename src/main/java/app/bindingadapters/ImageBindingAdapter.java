package app.bindingadapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters the layouts' bindings call: visibility, list adapters and images.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Loads the image at the URL; without one the view keeps the image it has. */
    public static void setImageUrl(ImageView view, String url) {
        if (url != null && !url.trim().isEmpty()) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** Loads the picked image; null leaves the view's own image. */
    public static void setImageUri(ImageView view, Uri uri) {
        if (uri != null) {
            Glide.with(view.getContext()).load(uri).into(view);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
