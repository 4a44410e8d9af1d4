/*
 * A bottom-sheet dialog for creating a new canned phrase or editing an existing one, chosen by
 * whether an id was put into its arguments. onStart fetches the view model the first time it runs.
 * It then fills the tag autocomplete from the stored tags, pre-fills both fields when editing, and
 * sets the title and button labels for add or edit mode. The click handlers use that view model,
 * so they depend on onStart having run. onAddClicked checks both fields and hands the trimmed
 * values to the view model, which decides between create and change. Every path ends by dismissing
 * the dialog.
 */
package com.fensanix.agentapp.app.canned.edit;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.canned.ICannedPhrase;
import com.fensanix.agentapp.app.databinding.FragmentCannedEditBinding;
import com.fensanix.agentapp.app.ui.AbstractBottomSheetDialog;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.JivoViewUtils;

public class EditCannedPhraseDialogFragment extends AbstractBottomSheetDialog {

    /**
     * Argument key for the phrase id. When it is absent the dialog is in add mode: getString
     * returns null, and both the view model and onStart treat that as "new phrase".
     */
    private static final String ARG_CANNED_ID = "arg_canned_id";

    private EditCannedPhraseViewModel cannedPhraseViewModel;
    private FragmentCannedEditBinding mBinding;

    public static EditCannedPhraseDialogFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null id leaves the bundle empty rather than storing a null entry, so later
     * getString(ARG_CANNED_ID, null) calls return the null default.
     */
    public static EditCannedPhraseDialogFragment newInstance(String cannedId) {
        Bundle args = new Bundle();
        if(cannedId != null){
            args.putString(ARG_CANNED_ID, cannedId);
        }
        EditCannedPhraseDialogFragment fragment = new EditCannedPhraseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppMaterialTheme);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The binding lives only between here and onDestroyView, which clears it. Listeners that
        // touch mBinding are valid only while the view exists.
        mBinding = FragmentCannedEditBinding.bind(v);
        mBinding.cannedEditAdd.setOnClickListener(view -> onAddClicked());

        mBinding.cannedEditDelete.setOnClickListener(view -> onDeleteClicked());

        mBinding.cannedEditBack.setOnClickListener(view -> dismissAllowingStateLoss());

        mBinding.cannedEditTag.setFilters(new InputFilter[]{ new AlphabetInputFilter()});
        mBinding.cannedEditTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the tag field clears the error set by showErrorTag, so the message
                // disappears once the user starts fixing it.
                mBinding.cannedEditTag.setError(null);
            }
        });

        final ColorStateList colorStateList = ContextCompat.getColorStateList(v.getContext(), R.color.statelist_edittext);

        // The body and tag fields share one colour state list for their underline.
        JivoViewUtils.changeUnderlineColor(mBinding.cannedEditText, colorStateList);
        JivoViewUtils.changeUnderlineColor(mBinding.cannedEditTag, colorStateList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * Both checks run before the early return, so with both fields blank each one gets its error
     * at once. showErrorText requests focus last, so focus ends on the text field. The values are
     * saved trimmed: "  hi  " is stored as "hi".
     */
    public void onAddClicked(){
        final String text = getText().trim();
        final String tag = getTags().trim();
        boolean errors = false;
        if (JivoStringUtils.isEmpty(tag)) {
            showErrorTag();
            errors = true;
        }
        if (JivoStringUtils.isEmpty(text)) {
            showErrorText();
            errors = true;
        }
        if (errors) {
            return;
        }
        // A null id here makes the view model create a new phrase; otherwise the existing phrase
        // is changed.
        String id = getArguments().getString(ARG_CANNED_ID, null);
        cannedPhraseViewModel.createCanned(id, text, tag);
        dismissAllowingStateLoss();
    }

    public void onDeleteClicked(){
        String cannedId = getArguments().getString(ARG_CANNED_ID, null);
        // In add mode there is no id, so nothing is deleted, but the dialog still closes.
        if(!JivoStringUtils.isEmpty(cannedId)){
            cannedPhraseViewModel.deleteCanned(cannedId);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog returns to the foreground, so the view model is
        // obtained and init'd only on the first pass. init must run before any other view model
        // call because it sets the provider.
        if(cannedPhraseViewModel == null) {
            cannedPhraseViewModel = ViewModelProviders.of(this).get(EditCannedPhraseViewModel.class);
            cannedPhraseViewModel.init(new FakeInjector());
        }

        // The adapter is rebuilt from the provider's current tag list on every onStart.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, cannedPhraseViewModel.getTags());

        mBinding.cannedEditTag.setAdapter(adapter);
        mBinding.cannedEditTag.setThreshold(1);
        // Touching the tag field opens the suggestion list even before typing. When text is
        // present, the list is first narrowed to matches. Returning false lets the touch still
        // reach the field's normal handling, such as focus and cursor placement.
        mBinding.cannedEditTag.setOnTouchListener((view, event) -> {
            if (!mBinding.cannedEditTag.getText().toString().equals("")) {
                adapter.getFilter().filter(mBinding.cannedEditTag.getText().toString());
            }
            mBinding.cannedEditTag.showDropDown();
            return false;
        });

        String cannedId = getArguments().getString(ARG_CANNED_ID, null);
        // Pre-fill happens only while both fields are empty. Text the user typed before the dialog
        // went to the background survives the next onStart instead of being overwritten by the
        // stored phrase.
        if(cannedId != null && getText().isEmpty() && getTags().isEmpty()){
            ICannedPhrase canned = cannedPhraseViewModel.getCannedPhrase(cannedId);
            if(canned != null){
                mBinding.cannedEditText.setText(canned.getText());
                mBinding.cannedEditTag.setText(canned.getTags());
            }
        }

        // Add mode hides the delete button and labels both title and button "add"; edit mode shows
        // edit/save labels.
        if(JivoStringUtils.isEmpty(cannedId)){
            mBinding.cannedEditDelete.setVisibility(View.GONE);
            mBinding.cannedEditTitle.setText(R.string.QuickPhrases_Add_Add);
            mBinding.cannedEditAdd.setText(R.string.QuickPhrases_Add_Add);
        }else{
            mBinding.cannedEditTitle.setText(R.string.QuickPhrase_Add_Edit);
            mBinding.cannedEditAdd.setText(R.string.Common_Save);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_canned_edit;
    }

    private void showErrorTag() {
        mBinding.cannedEditTag.setError(getString(R.string.QuickPhrases_Add_AssignTag));
        mBinding.cannedEditTag.requestFocus();
    }

    private void showErrorText() {
        mBinding.cannedEditText.setError(getString(R.string.Chat_Reply_Message_Placeholder));
        mBinding.cannedEditText.requestFocus();
    }

    private String getText() {
        return mBinding.cannedEditText.getText().toString();
    }

    private String getTags() {
        return mBinding.cannedEditTag.getText().toString();
    }
}
