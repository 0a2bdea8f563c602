/*
 * Shows chat messages in two layouts, one for the current user's own messages and one for everyone
 * else's. getItemViewType compares each message's uid with myUid. onCreateViewHolder then inflates
 * the binding matching that type, and onBindViewHolder sets the message on whichever holder it
 * receives. messages and myUid are public, and messages starts empty.
 */
package app.adapters;

import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvavo.gamingcenter.models.network.ChatMessage;

import app.binding.ChatMessageBindingBase;
import app.binding.ChatMessageBindingBase2;


import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    public String myUid = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes only from getItemViewType for the user's own messages. Any other value,
        // including 0, gets the second layout.
        if (viewType == 1) {
            ChatMessageBindingBase binding = ChatMessageBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return (RecyclerView.ViewHolder)(new ChatAdapter.MyChatViewHolder(binding));
        } else {
            ChatMessageBindingBase2 binding = ChatMessageBindingBase2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return (RecyclerView.ViewHolder)(new ChatAdapter.YourChatViewHolder(binding));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the view type returned for the same position, so each
        // layout's binding receives its message.
        if (holder instanceof MyChatViewHolder) {
            ChatAdapter.MyChatViewHolder viewHolder = (ChatAdapter.MyChatViewHolder)holder;
            viewHolder.binding.setMessage((ChatMessage)this.messages.get(position));
        } else if (holder instanceof YourChatViewHolder) {
            ChatAdapter.YourChatViewHolder viewHolder = (ChatAdapter.YourChatViewHolder)holder;
            viewHolder.binding.setMessage((ChatMessage)this.messages.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    // 1 for messages sent by the current user, 0 for everyone else's
    @Override
    public int getItemViewType(int position) {
        String uid = ((ChatMessage)this.messages.get(position)).getUid();
        // The comparison ignores case, so uid "AB12" matches myUid "ab12" and returns 1. A null
        // uid always returns 0.
        if (uid != null && StringsKt.equals(uid, this.myUid, true)) {
            return 1;
        }

        return 0;
    }

    public final class YourChatViewHolder extends RecyclerView.ViewHolder {
        public ChatMessageBindingBase2 binding;

        public YourChatViewHolder(ChatMessageBindingBase2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class MyChatViewHolder extends RecyclerView.ViewHolder {
        public ChatMessageBindingBase binding;

        public MyChatViewHolder(ChatMessageBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
