/*
 * Shows the email step of the call banner flow. It binds the layout and pre-fills the email field
 * from its own view model. On Next, it starts a progress state and submits the text. A success
 * value tells the host activity to move to the end step. A failure stops the progress and shows
 * either a field error for an invalid email or a generic toast. The toolbar's navigation icon
 * exits through the same host listener, which onAttach takes from the context.
 */
package com.fensanix.agentapp.app.telephony.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.databinding.FragCallAdvertInitialBinding;
import com.fensanix.agentapp.app.util.FakeInjector;

public class CallBannerInitialFragment extends Fragment {
    private FragCallAdvertInitialBinding mBinding;

    public static Fragment newInstance() {
        return new CallBannerInitialFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_call_advert_initial, container, false);
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it is kept across rotation
     * and dropped when the fragment is finally removed.
     */
    CallAdvertInitial callAdvertInitial;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragCallAdvertInitialBinding.bind(view);

        mBinding.fragCallAdvertNext.setOnClickListener(view1 -> onNextPressed());
        mBinding.fragCallAdvertEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the invalid-email error shown after a failed submit.
                mBinding.fragCallAdvertEmailError.setError(null);
            }
        });
        callAdvertInitial = ViewModelProviders.of(this).get(CallAdvertInitial.class);
        // init also runs on a restore after process death, which brings a fresh view model; a view
        // model that survived rotation keeps its data, as init does nothing on a second call.
        callAdvertInitial.init(new FakeInjector());
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and do not pile up when it is recreated.
        callAdvertInitial.getEmailData().observe(getViewLifecycleOwner(), s -> mBinding.fragCallAdvertEmail.setText(s));
        callAdvertInitial.getSuccessData().observe(getViewLifecycleOwner(), this::onSuccess);
        callAdvertInitial.getFailure().observe(getViewLifecycleOwner(), this::onFailure);
        initToolbar();
    }

    private void initToolbar() {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        mBinding.appBarLayout.toolbar.setNavigationOnClickListener(view -> successListener.onExit());

        activity.setSupportActionBar(mBinding.appBarLayout.toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle("");
        }
    }

    private void onNextPressed() {
        // Progress stays on until onFailure stops it; on success the host moves to the end step
        // instead.
        mBinding.fragCallAdvertNext.onProgress();
        callAdvertInitial.onEmailEntered(mBinding.fragCallAdvertEmail.getText().toString());
    }

    private void onSuccess(Object o) {
        // Only null is skipped; any non-null Boolean from the request, true or false, is treated
        // as success here.
        if (o == null) return;
        successListener.onSuccess();
    }

    private void onFailure(Failure failure) {
        mBinding.fragCallAdvertNext.onProgressStop();
        if (failure instanceof NotValidEmail) {
            // A non-null error value puts the field in its error state until the next edit passes
            // null in afterTextChanged.
            mBinding.fragCallAdvertEmailError.setError(" ");
        } else {
            Toast.makeText(getActivity(), R.string.Me_Connection_TechnicalError, Toast.LENGTH_SHORT).show();
        }
    }

    ISuccessListener successListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ISuccessListener) {
            successListener = (ISuccessListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to views that are destroyed with the view; clearing it stops the
        // fragment from holding them, and onViewCreated binds again.
        mBinding = null;
    }
}
