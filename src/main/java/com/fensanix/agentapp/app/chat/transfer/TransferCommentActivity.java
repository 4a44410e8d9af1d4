/*
 * Hosts the comment screen for a chat transfer or join and hands the comment back to the caller.
 * startForResult packs the chat, operator and client ids and the join flag into the intent.
 * onCreateFragment connects the fragment's send button to onSend, which copies those values into a
 * result intent together with the message, returns RESULT_OK and finishes.
 */
package com.fensanix.agentapp.app.chat.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.util.JivoViewUtils;

public class TransferCommentActivity extends BackgroundAwareFragment.BackgroundAwareActivity {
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

    /**
     * The caller gets the outcome in its onActivityResult under codeRequestMessage.
     */
    public static void startForResult(int codeRequestMessage, int chatId, int operatorId, int clientId, boolean join,
                                      Activity context) {
        Intent intent = new Intent(context, TransferCommentActivity.class);
        intent.putExtra(ARGS_CHAT_ID, chatId);
        intent.putExtra(ARGS_OPERATOR_ID, operatorId);
        intent.putExtra(ARGS_JOIN, join);
        intent.putExtra(ARGS_CLIENT, clientId);


        intent.putExtra(ARGS_ALLOW_EMPTY_SEND, true);
        context.startActivityForResult(intent, codeRequestMessage);
    }

    @Override
    protected UIFragment createFragment() {
        return TransferCommentFragment.newInstance();
    }

    private void onSend(String message) {
        Intent i = getIntent();
        Intent result = new Intent();
        // Missing extras fall back to 0 for ids and false for join, so the caller always receives
        // every key.
        result.putExtra(RESULT_CHAT_ID, i.getIntExtra(ARGS_CHAT_ID, 0));
        result.putExtra(RESULT_OPERATOR_ID, i.getIntExtra(ARGS_OPERATOR_ID, 0));
        result.putExtra(RESULT_OPERATOR_JOIN, i.getBooleanExtra(ARGS_JOIN, false));
        result.putExtra(RESULT_CLIENT_ID, i.getIntExtra(ARGS_CLIENT, 0));
        result.putExtra(RESULT_MESSAGE, message);

        // Backing out finishes without this call, so the caller then receives RESULT_CANCELED and
        // no message.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar.setVisibility(View.VISIBLE);
        // The toolbar is shown with an up arrow, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView actionBarTitle = JivoViewUtils.getActionBarTitle(mToolbar);
        if (actionBarTitle != null) {
            // The size is given in pixels because getDimension has already converted the dimen
            // resource to pixels.
            actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_big));

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item triggers a back press, and the item is still passed to super, which
        // decides the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateFragment(UIFragment fragment) {
        super.onCreateFragment(fragment);

        // The type check is needed because the hook receives a general UIFragment. Without this
        // listener, tapping send would have nothing to call.
        if (fragment instanceof TransferCommentFragment) {
            ((TransferCommentFragment) fragment).setSendListener(this::onSend);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
