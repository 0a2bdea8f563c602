package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import n5.a_2;
import n5.c_2;

public final class IntentHolder extends a_2 {
    /** {@inheritDoc} */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids must match IntentHolderCreator, which reads id 1 as the intent and skips any
        // other id.
        int initialWritePosition = c_2.i(parcel, 20293);
        // Field 1 holds the wrapped intent
        c_2.d(parcel, 1, this.intent, flags, false);
        c_2.j(parcel, initialWritePosition);
    }

    /** Specify an intent to wrap in a {@link Parcelable} object */
    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();
    /**
     * Null when the parcel held no field 1.
     */
    public Intent intent;
}
