/*
 * Shows the ringtones for one preference key in a RecyclerView and lets the user pick one,
 * splitting the work between this view and a presenter. The fragment's arguments carry the key and
 * title; newInstance fills them, or getArgFromPref does when the settings activity opens the
 * fragment from a Preference. onViewCreated builds the presenter, gives it the key and sets it as
 * the adapter's click listener. onResume then asks the presenter to load the list, and the
 * presenter calls back showRingtones and setSelectedRingtone. The presenter exists only from
 * onViewCreated on, and both onResume and onPause rely on it.
 */
package com.fensanix.agentapp.app.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.FragRingtonePickBinding;

import java.util.List;

import preferences.IHasTitle;

import timber.log.Timber;

public class RingtoneSelectFragment extends PreferenceFragmentCompat
	implements IRingtoneView, IArgFromPref, IHasTitle {

	/**
	 * Bundle keys written by newInstance and getArgFromPref and read back in onViewCreated and
	 * onResume.
	 */
	private static final String ARG_KEY = "arg_key";
	private static final String ARG_TITLE = "arg_title";
	/**
	 * Survives view recreation because onViewCreated reuses it when non-null, while the binding
	 * and presenter are made fresh each time.
	 */
	private RingtonAdapter ringtonAdapter;

	IRingtonePresenter presenter;
	private FragRingtonePickBinding mBinding;

	public static RingtoneSelectFragment newInstance(String key, String title) {
		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);
		args.putString(ARG_TITLE, title);
		RingtoneSelectFragment fragment = new RingtoneSelectFragment();
		fragment.setArguments(args);

		return fragment;
	}
	/**
	 * No preference XML is loaded; the content comes from the custom layout in onCreateView.
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		Timber.i("show rootkey %s", rootKey);
	}

	/**
	 * Inflates the ringtone layout in place of the list that PreferenceFragmentCompat would build.
	 */
	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_ringtone_pick, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding = FragRingtonePickBinding.bind(view);
		// A new presenter is made for each view, so the key is set right away, before onResume
		// loads the list by that key.
		presenter = new RingtoneSelectPresenter(this);
		presenter.setKey(getArguments().getString(ARG_KEY));
		Context context = view.getContext();
		mBinding.fragRingtonePickRecycler.setLayoutManager(new LinearLayoutManager(context));
		DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
		mBinding.fragRingtonePickRecycler.addItemDecoration(decoration);
		if (ringtonAdapter == null) {
			ringtonAdapter = new RingtonAdapter();
		}
		mBinding.fragRingtonePickRecycler.setAdapter(ringtonAdapter);
		// Row clicks go to the presenter with position and title, and the presenter moves the
		// check mark back through setSelectedRingtone.
		ringtonAdapter.setListener(presenter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the destroyed view's binding; the adapter is kept for reuse.
		mBinding = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title from the arguments is applied on every resume and replaces the one the
		// activity set from getTitleId.
		if (getActivity() instanceof AppCompatActivity) {
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getArguments().getString(ARG_TITLE));
		}
		presenter.onResume();
	}

	@Override
	public void setSelectedRingtone(int position) {
		ringtonAdapter.setSelectedPosition(position);
	}

	@Override
	public void showRingtones(List<String> ringtones) {
		ringtonAdapter.setData(ringtones);
	}

	@Override
	public void getArgFromPref(Bundle args, Preference pref) {
		// Called by the activity before setArguments, so these entries land in the same bundle
		// that onViewCreated and onResume read.
		args.putString(ARG_KEY, pref.getKey());
		args.putString(ARG_TITLE, (String) pref.getTitle());
	}

	@Override
	public int getTitleId() {
		return R.string.Preferences_General_Notifications;
	}
}
