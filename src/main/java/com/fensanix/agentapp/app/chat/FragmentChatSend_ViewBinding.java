/*
 * Binds the chat compose bar: the send button, the image and file pickers, the text field, the
 * attached file's name with its clear button, and a quick-phrase button. Taps go to the matching
 * fragment methods. The text field reports focus changes through onFocusChange and text changes
 * through onTextChanged, which receives the current text. Each view given a listener is also held
 * here, as is the text watcher, so unbind can detach exactly what was attached; unbind throws if
 * called again.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class FragmentChatSend_ViewBinding implements Unbinder {
    private FragmentChatSend target;
  
    private View sendView;
  
    private View imageSelectView;
  
    private View documentSelectView;
  
    private View editView;
    /**
     * Kept because the watcher can be removed only by passing the same instance to
     * removeTextChangedListener.
     */
    private TextWatcher editTextWatcher;
  
    private View fileNameClearView;
  
    private View quickPhraseView;
  
    @UiThread
    public FragmentChatSend_ViewBinding(
            final FragmentChatSend target, View source) {

        View view;
        this.target = target;

        view = Utils.findRequiredView(source, R.id.frag_chat_send_send, "field 'send' and method 'onSendClick'");
        target.send = Utils.castView(view, R.id.frag_chat_send_send, "field 'send'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_chat_send_image, "field 'imageSelect' and method 'onImageSelectClick'");
        // Stored uncast as a View, as is documentSelect below; only the click matters for these
        // two views.
        target.imageSelect = view;
        imageSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_chat_send_file, "field 'documentSelect' and method 'onFileSelectClick'");
        target.documentSelect = view;
        documentSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFileSelectClick();
            }
        });
        // The edit field carries two listeners, one for focus and one for text, and unbind must
        // remove both.
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit', method 'onFocusChange', and method 'onTextChanged'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", EditText.class);
        editView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only the focus flag is forwarded: true when the field gains focus, false when it
                // loses it.
                target.onFocusChange(b);
            }
        });
        editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // castParam converts the Editable into a CharSequence, which succeeds because
                // Editable extends CharSequence; the name and index arguments only label the error
                // message if the cast fails.
                target.onTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(editTextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_file_clear, "field 'fileNameClear' and method 'onFileClear'");
        target.fileNameClear = view;
        fileNameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFileClear();
            }
        });
        // fileName gets no listener, so this binding holds no reference to it.
        target.fileName = Utils.findRequiredViewAsType(source, R.id.edit_file, "field 'fileName'", TextView.class);
        // Quick phrase has no field on the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.frag_chat_send_quickphrase, "method 'onQuickPhraseClick'");
        quickPhraseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onQuickPhraseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentChatSend target = this.target;
        // Throws on a repeated unbind because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.send = null;
        target.imageSelect = null;
        target.documentSelect = null;
        target.edit = null;
        target.fileNameClear = null;
        target.fileName = null;

        sendView.setOnClickListener(null);
        sendView = null;
        imageSelectView.setOnClickListener(null);
        imageSelectView = null;
        documentSelectView.setOnClickListener(null);
        documentSelectView = null;
        // Both the focus listener and the watcher come off editView before it is nulled, since
        // removing the watcher later would need the view reference.
        editView.setOnFocusChangeListener(null);
        ((TextView) editView).removeTextChangedListener(editTextWatcher);
        editTextWatcher = null;
        editView = null;
        fileNameClearView.setOnClickListener(null);
        fileNameClearView = null;
        quickPhraseView.setOnClickListener(null);
        quickPhraseView = null;
    }
}
