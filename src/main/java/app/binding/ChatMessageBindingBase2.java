/*
 * Abstract base for a chat message row binding. It holds the row's message, sender and time text
 * views and the bound ChatMessage. Its inflate helper builds the row from
 * R.layout.your_chat_msg_item through DataBindingUtil, returning the binding registered for that
 * layout typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvavo.gamingcenter.R;

import com.selvavo.gamingcenter.models.network.ChatMessage;

public abstract class ChatMessageBindingBase2 extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView messageText;
    public final TextView senderText;
    public final TextView timeText;

    public ChatMessageBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, 
            TextView messageText, TextView senderText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.senderText = senderText;
        this.timeText = timeText;
    }

    public abstract void setMessage(ChatMessage message);

    public ChatMessage mMessage;

    /**
     * With attachToParent true, the inflated row is added to parent at once; with false, the
     * caller must attach it.
     */
    public static ChatMessageBindingBase2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.your_chat_msg_item, parent, attachToParent);
    }
}
