/*
 * Controls an inline panel where the agent edits a client's phone, email and comment. The panel is
 * inflated lazily from a ViewStub on the first startEdit, and later calls only show it again. A
 * text watcher marks a non-empty email that fails validation with an error, and hasNoError reads
 * that mark. The getters and hasNoError need the binding, so startEdit must run before them;
 * cancelEditUI only hides the panel.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.EditPanelBinding;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class EditInfoPanelView {

    /**
     * Once inflated, the stub leaves its parent, and startEdit uses that fact to tell the first
     * call from later ones.
     */
    ViewStub viewStub;
    private EditPanelBinding mBinding;

    public EditInfoPanelView(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Valid only after startEdit; it reads the error that validate sets, so an empty email field
     * counts as having no error.
     */
    public boolean hasNoError(){
        return JivoStringUtils.isEmpty(mBinding.emailEditByAgentView.getError());
    }

    public String getPhone() {
        return mBinding.phoneEditByAgentView.getText().toString();
    }

    public String getEmail() {
        return mBinding.emailEditByAgentView.getText().toString();
    }

    public String getComment() {
        return mBinding.commentEditView.getText().toString();
    }

    public void startEdit(String phone, String email, String comment) {

        // Before inflation the stub is still attached, so this branch runs exactly once, creating
        // the binding and attaching the email watcher.
        if (viewStub.getParent() != null) {
            View view = viewStub.inflate();
            mBinding = EditPanelBinding.bind(view);
            mBinding.emailEditByAgentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs on every edit, including the setText calls below, so the prefilled
                    // email is checked at once.
                    validate(editable);
                }
            });
        } else {
            mBinding.editPanel.setVisibility(View.VISIBLE);
        }
        // Fields are refilled on every call, discarding any unsaved text from a previous edit.
        mBinding.phoneEditByAgentView.setText(phone);
        mBinding.emailEditByAgentView.setText(email);
        mBinding.commentEditView.setText(comment);
    }


    public void validate(Editable s) {
        // An empty email is allowed; only non-empty text failing isValidEmail gets an error, e.g.
        // "abc" is marked while "" clears any error.
        if (!JivoStringUtils.isEmpty(s.toString()) && !JivoStringUtils.isValidEmail(s)) {
            mBinding.emailEditByAgentView.setError(mBinding.emailEditByAgentView.getContext().getString(R.string.Auth_Login_Incorrect));
        } else {
            mBinding.emailEditByAgentView.setError(null);
        }
    }

    public void cancelEditUI() {
        // Does nothing if startEdit has never inflated the panel.
        if (mBinding != null) {
            mBinding.editPanel.setVisibility(View.GONE);
        }
    }
}
