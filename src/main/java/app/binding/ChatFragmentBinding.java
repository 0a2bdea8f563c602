/*
 * Connects the chat screen's views to a GameActivityViewModel. It observes the model's title,
 * icon, sending flag and message-input LiveData, records which of them changed as bits in
 * mDirtyFlags, and redraws only the matching views when executeBindings runs. Text typed in the
 * input field flows back into messageInput through an inverse text watcher. Taps on the send and
 * options views are routed by source id through onClick to the view model. Setters and change
 * callbacks only set bits and request a rebind; executeBindings snapshots and clears those bits
 * under the same lock before it reads the model.
 */
package app.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import com.selvavo.gamingcenter.R;

import app.adapters.ChatAdapter;
import app.bindingadapters.ImageBindingAdapter;
import app.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodels.GameActivityViewModel;

public class ChatFragmentBinding extends ChatFragmentBindingBase
    implements OnClickListener.ClickCallback {

    /**
     * Maps the layout ids of views with no binding expressions to slots 8 to 10 of the array that
     * mapBindings fills, so the constructor can pass them to the base class by index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_image_card, 8);
        sViewsWithIds.put(R.id.chat_strip, 9);
        sViewsWithIds.put(R.id.guide85, 10);
    }

    /**
     * Its visibility follows isSending: it is shown while a message is being sent.
     */
    public final ProgressBar progressBar;
    /**
     * Both listeners wrap this binding with a source id that onClick switches on: 2 for the send
     * button and 1 for the options view.
     */
    public final View.OnClickListener sendClickListener;
    public final View.OnClickListener attachClickListener;

    // Inverse binding for the input field: pushes edited text back into viewModel.messageInput
    public InverseBindingListener callbacks =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs on each text change once the watcher is installed on the first full bind.
                // If no view model or no messageInput LiveData is set, the typed text is dropped
                // and the model is left as it was.
                String nullableMessageInputGet = inputField.getText().toString();
                GameActivityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    androidx.lifecycle.MutableLiveData messageInput = viewModel.messageInput;
                    if (messageInput != null) {
                        // This sets the LiveData synchronously from the text watcher. The change
                        // then comes back through slot 3 as bit 0x8, so the field is set again on
                        // the next rebind.
                        messageInput.setValue(nullableMessageInputGet);
                    }
                }
            }
        };

    // dirty bits: 0x1 titleText, 0x2 iconDrawable, 0x4 isSending, 0x8 messageInput, 0x10 viewModel, 0x20 initial bind
    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view and fills 11 slots. Slot 0 is the root layout, slots 1 to 7
     * are the bound views and slots 8 to 10 are the ids in sViewsWithIds.
     */
    public ChatFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, one for each case in onFieldChange. Views are
        // passed by array index, so this order must match the parameter order of the base
        // constructor.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            );
        // Clears the view tags now that mapBindings has located each view.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        this.inputField.setTag(null);
        this.recyclerView.setTag(null);
        this.optionsView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.sendButton.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        sendClickListener = new OnClickListener(this, 2);
        attachClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind. If no view model is set by then, the title and icon get
        // null, the input stays enabled, the send button is shown and the progress bar is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit, including the -1L start value, with just 0x20. Every
                // read mask in executeBindings includes 0x20, so this single bit re-reads every
                // value, sets every view and installs the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts here, including the initial 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(GameActivityViewModel ViewModel) {
        // The reference is written outside the lock. Bit 0x10 then makes executeBindings re-read
        // every field of the new model and move the LiveData registrations onto it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each case here must match the slot used there. Returning true signals that a rebind is
        // needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIconDrawable((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsSending((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMessageInput((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData ViewModelTitleText, int fieldId) {
        // Only a whole-value change (field id 0) marks titleText dirty. Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconDrawable(androidx.lifecycle.MutableLiveData ViewModelIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSending(androidx.lifecycle.MutableLiveData ViewModelIsSending, int fieldId) {
        // Bit 0x4 drives three views at once: the input field, the progress bar and the send
        // button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageInput(androidx.lifecycle.MutableLiveData ViewModelMessageInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change flagged while this method
        // runs stays set. It is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameActivityViewModel viewModel = mViewModel;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelTitleTextGet = null;
        LiveData viewModelIsSending = null;
        java.lang.Boolean viewModelIsSendingGet = null;
        ChatAdapter viewModelChatHistoryGet = null;
        LiveData viewModelMessageInput = null;
        java.lang.String viewModelMessageInputGet = null;
        LiveData viewModelTitleText = null;
        LiveData viewModelIconDrawable = null;
        android.graphics.drawable.Drawable androidXDatabindingViewDataBindingSafeUnboxViewModelIconDrawableGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet1 = false;

        // 0x3f is the union of all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x31 is titleText 0x1 plus viewModel 0x10 plus initial 0x20. The title is
                // re-read when its LiveData fires, when a new model is set, or on a full rebind.
                // It is not re-read when, for example, only isSending (0x4) changed.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Called even when viewModelTitleText is null, so slot 0 follows the
                        // current model. A null model or LiveData gives the title view null.
                        updateLiveDataRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read mViewModel.titleText.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelTitleTextGet = (java.lang.String) viewModelTitleText.getValue();
                        }
                }
                // chatHistory is a plain field with no observer, so only a new model or a full
                // rebind (0x30) re-reads it and resets the adapter.
                if ((dirtyFlags & 0x30L) != 0) {



                        if (viewModel != null) {
                            // read mViewModel.chatHistory
                            viewModelChatHistoryGet = viewModel.chatHistory;
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.iconDrawable
                            viewModelIconDrawable = viewModel.iconDrawable;
                        }
                        updateLiveDataRegistration(1, viewModelIconDrawable);


                        if (viewModelIconDrawable != null) {
                            // read mViewModel.iconDrawable.get()
                            androidXDatabindingViewDataBindingSafeUnboxViewModelIconDrawableGet = (android.graphics.drawable.Drawable) viewModelIconDrawable.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.isSending
                            viewModelIsSending = viewModel.isSending;
                        }
                        updateLiveDataRegistration(2, viewModelIsSending);


                        // A null or unset isSending is treated as false. For example, before the
                        // model posts any value, the input stays enabled, the progress bar stays
                        // hidden and the send button stays shown.
                        if (viewModelIsSending != null) {
                            // read mViewModel.isSending.get()
                            viewModelIsSendingGet = (java.lang.Boolean) viewModelIsSending.getValue();
                        }


                        // read safeUnbox(mViewModel.isSending.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet = viewModelIsSendingGet == null ? false : viewModelIsSendingGet;
                        // read !safeUnbox(mViewModel.isSending.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet1 = !androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet;
                }
                // 0x38 is messageInput 0x8 plus a new model or a full rebind.
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read mViewModel.messageInput
                            viewModelMessageInput = viewModel.messageInput;
                        }
                        updateLiveDataRegistration(3, viewModelMessageInput);


                        if (viewModelMessageInput != null) {
                            // read mViewModel.messageInput.get()
                            viewModelMessageInputGet = (java.lang.String) viewModelMessageInput.getValue();
                        }
                }
        }
        // Each view is touched only under the same mask its value was read with, so a view whose
        // bits are clear keeps what it shows.
        if ((dirtyFlags & 0x32L) != 0) {

            ImageBindingAdapter.setImageDrawable(this.imageView, androidXDatabindingViewDataBindingSafeUnboxViewModelIconDrawableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.textView, androidXDatabindingViewDataBindingSafeUnboxViewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The input field and the send button get the negated flag, and the progress bar gets
            // the flag itself. While sending (true), the field is disabled, the button hidden and
            // the progress bar shown.
            this.inputField.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet1);
            ImageBindingAdapter.setVisible(this.progressBar, androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet);
            ImageBindingAdapter.setVisible(this.sendButton, androidXDatabindingViewDataBindingSafeUnboxViewModelIsSendingGet1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // This runs before the watcher is installed in the 0x20 block below, so on the first
            // bind this text does not call back into messageInput.
            TextViewBindingAdapter.setText(this.inputField, viewModelMessageInputGet);
        }
        // Only a full rebind installs the watcher and the click listeners. A new view model alone
        // needs no reinstall, because the listeners read mViewModel at the time of each event.
        if ((dirtyFlags & 0x20L) != 0) {

            // replace the tracked text watcher on the input field with one that reports to callbacks
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, callbacks);
            this.optionsView.setOnClickListener(this.attachClickListener);
            this.sendButton.setOnClickListener(this.sendClickListener);
        }
        // Reached only with bit 0x10 or 0x20 set, matching the read of chatHistory above.
        if ((dirtyFlags & 0x30L) != 0) {

            ImageBindingAdapter.setAdapter(this.recyclerView, viewModelChatHistoryGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // sourceId is the id given to OnClickListener in the constructor. 2 sends the message with
        // the tapped view and 1 calls toggleChatOpen. Any other id does nothing, and a tap with no
        // view model set is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel
                GameActivityViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    // viewModel.sendMessage(callbackArg_0)
                    viewModel.sendMessage(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel
                GameActivityViewModel viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);



                if (viewModelJavaLangObjectNull1) {


                    // viewModel.toggleChatOpen()
                    viewModel1.toggleChatOpen();
                }
                break;
            }
        }
    }

    /**
     * Returns false for every id, so generic callers of setVariable see the variable as not
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters only.
        return false;
    }
}
