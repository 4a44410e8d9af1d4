/*
 * Shows the last step of the call banner flow. It inflates the end layout and installs its toolbar
 * as the activity's action bar, with an up arrow and an empty title. A tap on the navigation icon
 * goes to the host listener's onExit, which ends the flow. The listener is taken from the context
 * in onAttach, which runs before onViewCreated.
 */
package com.fensanix.agentapp.app.telephony.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fensanix.agentapp.app.R;

public class CallBannerEndFragment extends Fragment {

    public static Fragment newInstance() {
        return new CallBannerEndFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_call_advert_end, container, false);

    }

    Toolbar toolbar;
    private ISuccessListener successListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        initToolbar();
    }

    private void initToolbar() {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successListener.onExit();
            }
        });
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        // An empty title keeps any activity label out of the toolbar.
        supportActionBar.setTitle("");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener unset.
        if (context instanceof ISuccessListener) {
            successListener = (ISuccessListener) context;
        }
    }
}
