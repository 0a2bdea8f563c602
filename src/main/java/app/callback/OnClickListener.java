package app.callback;

import android.view.View;

/**
 * A binding's click listener: hands the click to the binding's callback with the source id the
 * binding gave it, so one callback serves all of a layout's clickable views.
 */
public final class OnClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public final ClickCallback callback;
    public final int sourceId;

    public OnClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
