/*
 * Maps the performance-profile spinner choice to a system property. A selected item whose text
 * contains performance, ignoring case, sets prime.perf.mode to 1, and any other item sets it to 0.
 */
package app.callbacks;

import kotlin.text.StringsKt;
import android.view.View;
import android.widget.AdapterView;

import app.binding.GameFragmentBinding;
import app.system.SystemProps;
import kotlin.jvm.internal.Intrinsics;

import com.selvavo.gamingcenter.activities.GameActivity;

public final class PerformanceModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public PerformanceModeSpinnerListener(GameActivity activity) {
        this.activity = activity;
    }
    public final GameActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GameFragmentBinding gameFragmentBinding = this.activity.binding;
        if (gameFragmentBinding != null) {
            // The item text is read from the activity's bound spinner, not from parent or
            // position, so this listener only gives the right value when attached to that spinner.
            String selectedItem = gameFragmentBinding.perfProfileSpinner.getSelectedItem().toString();
            String value = StringsKt.contains(selectedItem, "performance", true) ? "1" : "0";
            SystemProps.set("prime.perf.mode", value);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
