/*
 * Comment-entry screen for a chat transfer. It binds the fragment_chat_transfer layout, hides the
 * keyboard when the text field loses focus, and on send passes the trimmed text to a listener set
 * by the host activity, then clears the field. All ids live in the activity's intent, not in this
 * fragment's arguments.
 */
package com.fensanix.agentapp.app.chat.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.FragmentChatSend;
import com.fensanix.agentapp.app.databinding.FragmentChatTransferBinding;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;

public class TransferCommentFragment extends BackgroundAwareFragment {
    public static final String ARGS_CHAT_ID = "args_chat_id";
    public static final String ARGS_OPERATOR_ID = "args_operator_id";
    public static final String ARGS_JOIN = "args_operator_join";
    public static final String ARGS_CLIENT = "args_client_id";

    public static final String RESULT_CHAT_ID = "result_chat_id";
    public static final String RESULT_OPERATOR_ID = "result_operator_id";
    public static final String RESULT_OPERATOR_JOIN = "result_operator_join";
    public static final String RESULT_CLIENT_ID = "result_client_id";
    public static final String RESULT_MESSAGE = "result_message";
    private static final String ARGS_ALLOW_EMPTY_SEND = "args_allow_empty_frag";

    private FragmentChatTransferBinding mBinding;
    /**
     * Set by the host through setSendListener, and it must be in place before send is tapped,
     * because the click handler calls it without a null check.
     */
    private FragmentChatSend.onSendListener listener;

    public TransferCommentFragment() {
        super(R.layout.fragment_chat_transfer);
    }

    /**
     * The arguments bundle stays empty, since the host activity supplies all the data.
     */
    public static TransferCommentFragment newInstance() {
        final Bundle args = new Bundle();
        final TransferCommentFragment fragment = new TransferCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is built from the view that the superclass inflated from the layout given in
        // the constructor.
        mBinding = FragmentChatTransferBinding.bind(v);

        mBinding.edit.setHint(R.string.Chat_Transfer_Comment_Hint);

        mBinding.edit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus)
                UIWindow.hideSoftKeyboard(mBinding.send);
        });

        mBinding.send.setOnClickListener(view -> {
            // The text can be empty, because nothing here blocks sending a blank comment.
            listener.onSend(getMessageText());
            mBinding.edit.setText(null);
        });
        return v;
    }

    private String getMessageText() {
        // Leading and trailing spaces are removed: "  note  " becomes "note", and text made only
        // of whitespace becomes "".
        return mBinding.edit.getText().toString().trim();
    }

    private void setSendButton() {
        mBinding.send.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared once the view is gone, so any later use of mBinding, such as
        // getMessageText, would fail.
        mBinding = null;
    }

    public void setSendListener(FragmentChatSend.onSendListener sendListener) {
        this.listener = sendListener;
    }

    public interface onSendListener {
        void onSend(String message);
    }
}
