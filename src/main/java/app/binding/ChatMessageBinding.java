/*
 * Shows a ChatMessage's sender name, text and time in three text views. setMessage stores the
 * message and raises bit 0x1. The scheduled executeBindings clears the flags under the lock, reads
 * the name, text and timestamp, formats the timestamp as hours and minutes, and writes all three
 * through TextViewBindingAdapter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.ChatMessage;

import java.text.SimpleDateFormat;

public class ChatMessageBinding extends ChatMessageBindingBase {

  // 0x1: message, 0x2: rebind all
  public long dirtyFlags = -1L;

  public ChatMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes null for the id map, so all three text views are located through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 become the name, message and time views in that order; slot 0 is the root
    // layout.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameView.setTag(null);
    this.messageView.setTag(null);
    this.timeView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public void setMessage(@Nullable ChatMessage Message) {
    // Storing the message first ensures the pass scheduled below reads it; the same message passed
    // twice still rebinds.
    this.mMessage = Message;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
      // Flags are swapped out under the lock, so a setMessage that arrives mid-pass leaves a bit
      // set for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String timeFormat = null;
    SimpleDateFormat messageTimestampSdf = null;
    java.lang.String messageMessage = null;
    java.lang.String messageName = null;
    long messageTimestamp = 0L;
    ChatMessage message = this.mMessage;
    java.lang.Long messageTimestampBoxed = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if (message != null) {
        // read message.message
        messageMessage = message.getMessage();
        // read message.timestamp
        messageTimestampBoxed = message.getTimestamp();
        // read message.name
        messageName = message.getName();
      }


      // A missing message or timestamp leaves messageTimestamp at 0, which is still formatted,
      // giving the time of epoch 0 in the device's time zone.
      if (messageTimestampBoxed != null) {
        // read message.timestamp.longValue()
        messageTimestamp = messageTimestampBoxed.longValue();
      }
        // HH:mm keeps only a 24-hour hour and minute, so a message sent at 14:05 local time shows
        // as 14:05 whatever its date. A new formatter is built on each pass.
        messageTimestampSdf = new java.text.SimpleDateFormat(java.lang.String.valueOf("HH:mm"),  java.util.Locale.getDefault());

        // The long is boxed to a Long, and DateFormat treats a Number as milliseconds since the
        // epoch.
        timeFormat = messageTimestampSdf.format(messageTimestamp);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, messageName);
      TextViewBindingAdapter.setText(this.messageView, messageMessage);
      TextViewBindingAdapter.setText(this.timeView, timeFormat);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters only.
    return false;
  }
}
