/*
 * Wires the canned-phrase edit dialog's text field, tag autocomplete field, title and three
 * buttons onto the fragment. Every change to the tag field calls onTextChanged, and taps on
 * delete, finish (id canned_edit_add) and back call onDeleteClicked, onAddClicked and
 * onBackPressed. The views that carry listeners, and the tag watcher, are held in this binding's
 * fields so that unbind can detach exactly the listeners it attached. unbind clears the fragment's
 * fields, then the listeners, and throws if it is called again.
 */
package com.fensanix.agentapp.app.canned.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class EditCannedPhraseDialogFragment_ViewBinding implements Unbinder {
    private EditCannedPhraseDialogFragment target;
  
    private View backView;
  
    private View deleteView;
  
    private View finishView;
  
    private View tagEditView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added; a new
     * watcher would not match and the old one would stay attached.
     */
    private TextWatcher tagEditTextWatcher;
  
    @UiThread
    public EditCannedPhraseDialogFragment_ViewBinding(
            final EditCannedPhraseDialogFragment target, View source) {

        View view;
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.canned_edit_text, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.canned_edit_tag, "field 'tagEdit' and method 'onTextChanged'");
        target.tagEdit = Utils.castView(view, R.id.canned_edit_tag, "field 'tagEdit'", AutoCompleteTextView.class);
        tagEditView = view;
        // Only afterTextChanged forwards, so the fragment's onTextChanged runs once per edit,
        // after the text holds its new value, and it receives no arguments.
        tagEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(tagEditTextWatcher);
        target.title = Utils.findRequiredViewAsType(source, R.id.canned_edit_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.canned_edit_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
        // The delete view is stored as a plain View, with no cast, because the fragment's field is
        // not typed more narrowly.
        target.deleteBtn = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.canned_edit_add, "field 'finishButton' and method 'onAddClicked'");
        target.finishButton = Utils.castView(view, R.id.canned_edit_add, "field 'finishButton'", Button.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClicked();
            }
        });
        // Back has no field on the fragment; only its listener is bound, so backView is the only
        // reference held to it.
        view = Utils.findRequiredView(source, R.id.canned_edit_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCannedPhraseDialogFragment target = this.target;
        // Throws if unbind is called a second time, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.tagEdit = null;
        target.title = null;
        target.deleteBtn = null;
        target.finishButton = null;

        ((TextView) tagEditView).removeTextChangedListener(tagEditTextWatcher);
        // The watcher can be dropped only after it has been removed from tagEditView; nulling it
        // earlier would leave it attached with no handle left to remove it.
        tagEditTextWatcher = null;
        tagEditView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
