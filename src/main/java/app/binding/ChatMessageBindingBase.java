/*
 * Declares the name, message and time text views and the ChatMessage variable of a chat message
 * item, plus an inflate helper for my_chat_msg_item. The subclass supplies setMessage and the
 * binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvavo.gamingcenter.R;

import com.selvavo.gamingcenter.models.network.ChatMessage;

public abstract class ChatMessageBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * The message last passed to setMessage, read by each executeBindings pass.
   */
  public ChatMessage mMessage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView timeView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * All three views are kept, in the order name, message, time.
   */
  public ChatMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView messageView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.messageView = messageView;
    this.timeView = timeView;
  }

  public abstract void setMessage(@Nullable ChatMessage message);

  /**
   * Inflates my_chat_msg_item through DataBindingUtil; with attachToParent true, the root is also
   * added to parent.
   */
  public static ChatMessageBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.my_chat_msg_item, parent, attachToParent);
  }
}
