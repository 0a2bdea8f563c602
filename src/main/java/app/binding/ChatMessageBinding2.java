/*
 * Binds a ChatMessage to a layout of three TextViews that show the sender name, the message text
 * and the send time. setMessage and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the message and
 * pushes the three strings to the views, with the time formatted as hours and minutes in the
 * default locale.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChatMessageBinding2 extends ChatMessageBindingBase2  {

    /**
     * Bit 1 means a new message and bit 2 means a full refresh; starting at -1 keeps bindings
     * pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ChatMessageBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps four views under the root: index 0 is the ConstraintLayout, and indexes 1 to 3 are
        // the sender, message and time TextViews handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChatMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.senderText.setTag(null);
        this.messageText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String name = null;
        String messageValue = null;
        String time = null;
        // Reading and clearing the flags in one locked step means a setMessage during the rebind
        // sets a fresh bit and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessage message = this.mMessage;
        // Mask 3 covers both bits, so flags of 1 or 2 both give a nonzero result and update all
        // three views.
        long dirtyForBinding = dirtyFlags & 3;
        if (dirtyForBinding != 0) {
            // Message Properties
            String mMessage = null;
            long mTimestamp = 0;
            Long mTimestampr = null;
            String mName = null;
            if (message != null) {
                mMessage = message.getMessage();
                mTimestampr = message.getTimestamp();
                mName = message.getName();
            }

            // A null message or timestamp leaves mTimestamp at 0, which formats the epoch instant
            // in the default time zone.
            if(mTimestampr != null) {
                mTimestamp = mTimestampr.longValue();
            }

            // Time
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

            time = formatter.format(Long.valueOf(mTimestamp));
            Intrinsics.checkNotNullExpressionValue(time, "SimpleDateFormat(\"HH:mm\"\u2026etDefault()).format(time)");

            messageValue = mMessage;
            name = mName;

        }

        if (dirtyForBinding != 0) {
            TextViewBindingAdapter.setText(this.senderText, name);
            TextViewBindingAdapter.setText(this.messageText, messageValue);
            TextViewBindingAdapter.setText(this.timeText, time);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMessage(ChatMessage message) {
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // property id of "message"
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
