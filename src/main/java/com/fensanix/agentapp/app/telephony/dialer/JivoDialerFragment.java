/*
 * A dialog fragment showing a dial pad. When the number is confirmed, its formatted and E.164
 * forms go to an activity-scoped DialerViewModel. A "from number" label can open a list for
 * picking the outgoing number. onAttach fetches the model and builds the dialpad callback, and
 * onCreateView depends on both. onCreateView reads options from saved state or arguments, builds
 * the DialerPrettyfy helper, observes phone data and failures, and on first creation types in any
 * phone the session already holds. onSaveInstanceState writes the options back. onDestroyView and
 * onDetach release the helper, the observers and the model references.
 */
package com.fensanix.agentapp.app.telephony.dialer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.telephony.DialerViewModel;
import com.fensanix.agentapp.app.telephony.NoCallDistFailure;
import com.fensanix.agentapp.app.telephony.TelephonyNotInstalled;
import com.fensanix.agentapp.app.telephony.banner.CallBannerActivity;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.view.DialerPrettyfy;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;
import com.fensanix.mobile.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class JivoDialerFragment extends DialogFragment implements ViewModelOwnerBind {

    /**
     * Keys for the dialpad options. onCreateView reads them and onSaveInstanceState writes them,
     * so the options survive recreation.
     */
    public static final String EXTRA_REGION_CODE = "EXTRA_REGION_CODE";
    public static final String EXTRA_FORMAT_AS_YOU_TYPE = "EXTRA_FORMAT_AS_YOU_TYPE";
    public static final String EXTRA_ENABLE_STAR = "EXTRA_ENABLE_STAR";
    public static final String EXTRA_ENABLE_POUND = "EXTRA_ENABLE_POUND";
    public static final String EXTRA_ENABLE_PLUS = "EXTRA_ENABLE_PLUS";
    public static final String EXTRA_CURSOR_VISIBLE = "EXTRA_CURSOR_VISIBLE";

    public static final String RESULT_PHONE = "result_phone";

    private String DEFAULT_REGION_CODE;
    /**
     * The chained assignment records the device country once, both as the starting region code and
     * as the fallback when a bundle has no region key.
     */
    private String regionCode = DEFAULT_REGION_CODE = Locale.getDefault().getCountry();
    private boolean formatAsYouType = true;
    private boolean enableStar = false;
    private boolean enablePound = false;
    private boolean enablePlus = true;
    private boolean cursorVisible = false;

    private DialerViewModel callingViewModel;
    private TextView fromNumberTextView;
    private DialerPrettyfy.Callback callback;
    private DialerPrettyfy dialerPrettyfy;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Saved state takes priority over arguments, so options restored after recreation replace
        // those first passed in. Any missing key keeps the current field value.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (bundle != null) {
            regionCode = bundle.getString(EXTRA_REGION_CODE, DEFAULT_REGION_CODE);
            formatAsYouType = bundle.getBoolean(EXTRA_FORMAT_AS_YOU_TYPE, formatAsYouType);
            enableStar = bundle.getBoolean(EXTRA_ENABLE_STAR, enableStar);
            enablePound = bundle.getBoolean(EXTRA_ENABLE_POUND, enablePound);
            enablePlus = bundle.getBoolean(EXTRA_ENABLE_PLUS, enablePlus);
            cursorVisible = bundle.getBoolean(EXTRA_CURSOR_VISIBLE, cursorVisible);
        }

        // Inflating through a ContextThemeWrapper applies the call theme to this layout regardless
        // of the host activity's theme.
        final ContextThemeWrapper themedInflater = new ContextThemeWrapper(inflater.getContext(), R.style.AppThemeCall);
        LayoutInflater fragmentLayoutInflater = LayoutInflater.from(themedInflater);
        View view = fragmentLayoutInflater.inflate(R.layout.frag_jivodialer, container, false);

        // Built from the options just restored. It uses the callback created in onAttach, which
        // must already have run with a FragmentActivity context.
        dialerPrettyfy = new DialerPrettyfy(regionCode, formatAsYouType, enableStar, enablePound, enablePlus, cursorVisible);
        dialerPrettyfy.apply(view, R.color.black, callback);

        fromNumberTextView = view.findViewById(R.id.view_call_fromnumber);

        // The fragment is the owner here. onDestroyView removes the phone-data observers, so a
        // recreated view does not add a second one.
        callingViewModel.getPhoneData().observe(this, this::onPhoneDataChanged);
        callingViewModel.getFailureLiveData().observe(this, this::onFailure);

        // Prefill happens only on first creation. The session's phone is fed in through append one
        // character at a time.
        if (savedInstanceState == null) {
            String phone = callingViewModel.getCallSessionData().getPhone();
            if (!JivoStringUtils.isEmpty(phone)) {
                for (int i = 0; i < phone.length(); i++) {
                    dialerPrettyfy.append(phone.charAt(i));
                }
            }
        }

        return view;
    }

    /**
     * Only the two known failure types get a response. Null and any other failure are ignored.
     */
    private void onFailure(@Nullable Failure failure) {
        if (failure instanceof NoCallDistFailure) {
            Toast.makeText(getActivity(), R.string.Message_Call_WebDistDisable, Toast.LENGTH_SHORT).show();
        } else if (failure instanceof TelephonyNotInstalled) {
            showOnboarding();
        }
    }

    /**
     * Builds a back stack of MainActivity followed by CallBannerActivity, so pressing back from
     * the banner lands on the main screen. The host activity is finished only if it is the root of
     * its task.
     */
    void showOnboarding() {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, CallBannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        TaskStackBuilder.create(activity)
                .addNextIntent(new Intent(activity, MainActivity.class))
                .addNextIntent(intent)
                .startActivities();
        if (activity.isTaskRoot()) {
            activity.finish();
        }
    }

    private void onPhoneDataChanged(@NonNull IPhoneDataView phoneDataView) {
        // INVISIBLE rather than GONE keeps the label's space when there are no numbers. A drawable
        // id of 0 removes the dropdown icon.
        fromNumberTextView.setVisibility(phoneDataView.getPhoneList().size() == 0 ? View.INVISIBLE : View.VISIBLE);
        int iconDropdown = phoneDataView.isShowPhoneSelection() ? R.drawable.ic_jivo_dropdown : 0;
        fromNumberTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconDropdown, 0);

        IPhoneData phoneData = phoneDataView.getSelectedPhone();
        // With no selected phone, the label keeps whatever text it had before.
        if (phoneData != null) {
            fromNumberTextView.setText(getString(R.string.Message_Call_FromNumber, JivoStringUtils.formatPhoneNumber(phoneData.getNumber(), phoneData.getCountryCode())));
        }

        if (phoneDataView.isShowPhoneSelection()) {
            // Each phone-data change replaces this listener, so the dialog always lists the latest
            // data.
            fromNumberTextView.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Collects one display string per number, formatted with its country code and
                // prefixed by three spaces.
                List<String> phoneArray = JivoCollectionUtils.makeAction(phoneDataView.getPhoneList(), new JivoCollectionUtils.Action<IPhoneData, List<String>>() {
                    List<String> data = new ArrayList<>();
                    @Override
                    public void doAction(IPhoneData phoneData) {
                        data.add("   " + JivoStringUtils.formatPhoneNumber(phoneData.getNumber(), phoneData.getCountryCode()));
                    }

                    @Override
                    public List<String> getResult() {
                        return data;
                    }
                });
                // Reuses the ringtone row layout and shows its check mark only on the row at the
                // selected position.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_ringtone, R.id.item_ringtone_name, phoneArray) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        view.findViewById(R.id.item_ringtone_check).setVisibility(position == phoneDataView.getSelectedPhoneListPosition() ? View.VISIBLE : View.GONE);
                        return view;
                    }
                };

                // A pick dismisses the dialog and passes the chosen index to the view model.
                builder.setSingleChoiceItems(adapter, phoneDataView.getSelectedPhoneListPosition(), (dialog, which) -> {
                    Timber.i("%s %s", dialog, which);

                    dialog.dismiss();

                    callingViewModel.setSelectedPhone(which);
                });

                builder.show();
            });
        } else {
            fromNumberTextView.setOnClickListener(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The model and the callback are set only for a FragmentActivity context. The model comes
        // from the activity's provider, so other fragments of that activity share it.
        if (context instanceof FragmentActivity) {
            callingViewModel = ViewModelProviders.of((FragmentActivity) context).get(DialerViewModel.class);
            // ok passes both the formatted and the E.164 form to the model. Key presses need no
            // action here.
            callback = new DialerPrettyfy.Callback() {
                @Override
                public void ok(String formatted, String e164) {
                    callingViewModel.onPhone(formatted, e164);
                }

                @Override
                public void onButton(char c) {
                }
            };
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // The back arrow goes through the activity's own back handling.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        if (getActivity() != null) {
            // Clears fullscreen and forces non-fullscreen on the host window while the dialer is
            // shown.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the current options under the same keys that onCreateView reads.
        outState.putString(EXTRA_REGION_CODE, regionCode);
        outState.putBoolean(EXTRA_FORMAT_AS_YOU_TYPE, formatAsYouType);
        outState.putBoolean(EXTRA_ENABLE_STAR, enableStar);
        outState.putBoolean(EXTRA_ENABLE_POUND, enablePound);
        outState.putBoolean(EXTRA_ENABLE_PLUS, enablePlus);
        outState.putBoolean(EXTRA_CURSOR_VISIBLE, cursorVisible);
    }

    @Override
    public void bind(@NonNull ViewModelOwner modelOwner) {}

    /**
     * The arguments bundle is empty, so every option starts from its field default.
     */
    public static JivoDialerFragment newInstance() {
        Timber.i("create dialerfragment");
        Bundle args = new Bundle();

        JivoDialerFragment fragment = new JivoDialerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the observers and releasing the helper here keeps a later onCreateView from
        // stacking observers or holding two helpers.
        callingViewModel.getPhoneData().removeObservers(this);
        dialerPrettyfy.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the model and callback taken in onAttach.
        callingViewModel = null;
        callback = null;
    }
}
