/*
 * Wraps a Messenger built around an IBinder so it can be parcelled and compared by binder
 * identity. Only the binder is written to a parcel, and equals and hashCode both delegate to it,
 * so two wrappers over the same binder are equal and hash alike.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MessengerWrapper implements Parcelable {
    /** Initialize the messenger object to wrap */
    public MessengerWrapper(IBinder target) {
        this.messenger = new Messenger(target);
    }

    /** {@inheritDoc} */
    @Override
    public final int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean equals(Object other) {
        // Compare the binders if the other object is non-null
        if (other != null) {
            try {
                MessengerWrapper wrapper = (MessengerWrapper) other;
                // An object of another type raises ClassCastException, which is caught below so
                // equals returns false instead of throwing.
                return getBinder().equals(wrapper.getBinder());
            } catch (ClassCastException ignored) {
            }
        }
        return false;
    }

    /** Get the internal binder object */
    public final IBinder getBinder() {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        return messenger.getBinder();
    }

    /** {@inheritDoc} */
    @Override
    public final int hashCode() {
        return getBinder().hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        IBinder binder = messenger.getBinder();
        parcel.writeStrongBinder(binder);
    }

    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerWrapperCreator();
    /**
     * Public and mutable, so getBinder, hashCode and writeToParcel throw NullPointerException if
     * it is set to null.
     */
    public Messenger messenger;
}
