package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import n5.b_2;

/**
 * Creates {@link IntentHolder} objects from {@link Parcelable} data
 *
 * @see IntentHolder
 */
public final class IntentHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.q(parcel);
        Intent intentData = null;
        while (parcel.dataPosition() < end) {
            // Reading the field header from the parcel
            int data = parcel.readInt();
            char c = (char) data;
            if (c != '\u0001') {
                // Skip fields other than the intent
                b_2.p(parcel, data);
            } else {
                intentData = b_2.d(parcel, data, Intent.CREATOR);
            }
        }
        // Validate that the data section is of the correct size
        b_2.i(parcel, end);
        return new IntentHolder(intentData);
    }
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntentHolder[i];
    }
}
