/*
 * Runs the registration step where the user enters a phone number, picks a country from a spinner
 * and can open promo code entry. After the constructor inflates the layout, bind must be called:
 * it creates the two view models and attaches forever-observers that push the country list, the
 * saved phone and country, the promo code and the registration result back into the widgets.
 * Button taps store the current phone and spinner position in EnterInfoViewModel and pass the
 * chosen country on to RegistrationViewModel. onDetachedFromWindow removes each observer that bind
 * attached, using mBinding as a once-only flag.
 */
package com.fensanix.agentapp.app.registration;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.ViewEnterinfoBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.JivoViewUtils;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class EnterInfoView extends LinearLayout implements ViewModelOwnerBind {
    /**
     * Set in init and cleared on detach; a null value means the observers have already been
     * removed.
     */
    private ViewEnterinfoBinding mBinding;

    public EnterInfoView(Context context) {
        this(context, null);
    }

    public EnterInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain into this one, so init runs once per instance
     * whichever constructor the inflater picks.
     */
    public EnterInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EnterInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Passing this as the parent attaches the inflated children directly to this vertical
        // LinearLayout.
        mBinding = ViewEnterinfoBinding.inflate(LayoutInflater.from(getContext()), this);
        mBinding.toolbarBack.setOnClickListener(v -> this.onBack());
        mBinding.viewEntermailNext.setOnClickListener(v -> this.onNext());
        mBinding.viewEnterinfoPromocode.setOnClickListener(v -> this.onPromocode());

        // Gives the phone field's underline the colours from the statelist_edittext state list.
        ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.statelist_edittext);
        JivoViewUtils.changeUnderlineColor(mBinding.viewEnterinfoPhone, colorStateList);
    }

    /**
     * Both stay null until bind runs, and the click listeners set in init use them, so bind must
     * run before the user can tap anything.
     */
    private EnterInfoViewModel enterInfoViewModel;
    private RegistrationViewModel registrationViewModel;

    @Override
    public void bind(ViewModelOwner viewModelOwner) {
        registrationViewModel = viewModelOwner.create(RegistrationViewModel.class);

        enterInfoViewModel = viewModelOwner.create(EnterInfoViewModel.class);
        // EnterInfoViewModel.init returns early once its use case exists, so calling it on a model
        // that is already initialised does not repeat the country request.
        enterInfoViewModel.init(new FakeInjector());

        // These observers are not tied to a lifecycle, so they stay active until
        // onDetachedFromWindow removes them.
        registrationViewModel.getPromocodeData().observeForever(promocodeDataObserver);
        enterInfoViewModel.getData().observeForever(countryInfoDataObserver);
        enterInfoViewModel.getInfoData().observeForever(infoData);

        mBinding.viewEnterinfoCountry.setTitle("");
        mBinding.viewEnterinfoCountry.setPositiveButton(getResources().getString(R.string.Common_Ok));

        mBinding.viewEnterinfoCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the view model's selected index, and through it the selected language, in
                // step with the spinner.
                enterInfoViewModel.selectCountry(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        registrationViewModel.getRegistrationResultMutableLiveData().observeForever(resultRegistration);
        registrationViewModel.getBackPressed().observeForever(backPress);

        // prefill the phone from the registration data
        String phone = registrationViewModel.registrationData.getPhone();
        // An empty phone is not copied, so any phone the info step already holds is kept; setPhone
        // keeps the stored country index or uses -1.
        if (!TextUtils.isEmpty(phone)) {
            enterInfoViewModel.setPhone(phone);
        }
    }

    private Observer<InfoData> infoData = this::infoDataChanged;

    /**
     * Restores the phone text and, unless the index is -1 (no country chosen yet), the spinner
     * position.
     */
    private void infoDataChanged(InfoData infoData) {
        if (infoData == null) return;

        mBinding.viewEnterinfoPhone.setText(infoData.getPhone());
        int info = infoData.getInfo();
        if (info != -1) {
            mBinding.viewEnterinfoCountry.setSelectedItemPosition(info);
        }
    }

    Observer<CountryInfoData> countryInfoDataObserver = this::countryObserver;

    /**
     * Only a SUCCESS state rebuilds the spinner; NONE and ERROR leave it as it is. A label is the
     * Russian name when the device language is "ru" and that name is not empty, otherwise
     * countryHuman. For example, with language "ru" and an empty countryHumanRu, the English-side
     * countryHuman is shown.
     */
    private void countryObserver(CountryInfoData countryInfoData) {
        if (countryInfoData.getState() == RequestState.SUCCESS) {
            final List<CountryInfo> countryList = countryInfoData.getInfo();
            final String language = Locale.getDefault().getLanguage();
            // The Action appends one label for each doAction call into its own list, and getResult
            // hands that list to the adapter; selectCountry and onCountrySelected later use
            // spinner positions as indices into the same country list.
            List<String> countryArray = JivoCollectionUtils.makeAction(countryList,
                    new JivoCollectionUtils.Action<CountryInfo, List<String>>() {
                        private List<String> data = new ArrayList<>();

                        @Override
                        public void doAction(CountryInfo element) {
                            if (language.equals("ru") && !JivoStringUtils.isEmpty(element.countryHumanRu)) {
                                data.add(element.countryHumanRu);
                            } else data.add(element.countryHuman);
                        }

                        @Override
                        public List<String> getResult() {
                            return data;
                        }
                    });
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinnersimple, countryArray);
            mBinding.viewEnterinfoCountry.setAdapter(adapter);
            // Preselects the index chosen by the view model: the first country flagged as default,
            // or 0.
            mBinding.viewEnterinfoCountry.setSelectedItemPosition(countryInfoData.getSelectedPosition());
        }
    }

    Observer<PromocodeInfoData> promocodeDataObserver = this::promocodeData;

    /**
     * A null value means no promo code is applied, so the promo button is shown; otherwise the
     * formatted code replaces it. The delayed transition animates these visibility swaps.
     */
    private void promocodeData(PromocodeInfoData promocodeInfoData) {
        TransitionManager.beginDelayedTransition(this);
        if (promocodeInfoData == null) {
            mBinding.viewEnterinfoPromocodeInfo.setVisibility(GONE);
            mBinding.viewEnterinfoPromocode.setVisibility(VISIBLE);
        } else {
            mBinding.viewEnterinfoPromocodeInfo.setVisibility(VISIBLE);

            mBinding.viewEnterinfoPromocodeInfo.setText(
                    JivoImageUtils.buildSparkleCharSquence(getContext(), promocodeInfoData.getPromocode()));
            mBinding.viewEnterinfoPromocode.setVisibility(GONE);
        }
    }

    /**
     * INVISIBLE keeps the next button's space during loading so the layout does not jump; the
     * progress indicator is GONE once loading ends.
     */
    private void setLoading(boolean state) {
        if (state) {
            mBinding.progress.setVisibility(VISIBLE);
            mBinding.viewEntermailNext.setVisibility(INVISIBLE);
        } else {
            mBinding.progress.setVisibility(GONE);
            mBinding.viewEntermailNext.setVisibility(VISIBLE);
        }
    }

    private Observer<RegistrationResult> resultRegistration = this::registrationChanged;

    /**
     * LOADING shows progress and any state other than SUCCESS hides it, so SUCCESS leaves the
     * progress indicator as it is. On ERROR, code 0 maps to the technical error string, 2 to the
     * invalid value string, and any other code shows the result's own error text.
     */
    private void registrationChanged(RegistrationResult it) {
        if (it == null) return;

        if (it.getState() == RequestState.LOADING) {
            setLoading(true);
        } else if (it.getState() != RequestState.SUCCESS){
            setLoading(false);
        }

        if (it.getState() == RequestState.ERROR) {
            String errorMessage;
            int error = it.getError();
            if (error == 0) {
                errorMessage = getResources().getString(R.string.Me_Connection_TechnicalError);
            } else if (error == 2) {
                errorMessage = getResources().getString(R.string.Signup_Registration_Failed_InvalidValue);
            } else {
                errorMessage = it.getErrorText();
            }

            JivoDialog.showInform(getContext(), errorMessage, () -> {
            }, true);
        }

    }

    /**
     * Stores the phone and spinner position first, then reports REGISTER_INFO with numValue1 set
     * to 1 for a non-empty phone and 0 otherwise. The country goes to RegistrationViewModel only
     * when the position is valid; a position of -1 or a list that has not loaded gives null, and
     * nothing is forwarded.
     */
    void onNext() {
        enterInfoViewModel.onDataSelected(mBinding.viewEnterinfoPhone.getText().toString(),
                mBinding.viewEnterinfoCountry.getSelectedItemPosition());

        Herald.announce(Announcement.REGISTER_INFO.copy()
                .numValue1(!JivoStringUtils.isEmpty(mBinding.viewEnterinfoPhone.getText().toString()) ? 1 : 0));

        CountryInfo countryInfo = enterInfoViewModel.onCountrySelected(mBinding.viewEnterinfoCountry.getSelectedItemPosition());
        if (countryInfo != null)
            registrationViewModel.onCountrySelected(countryInfo,mBinding.viewEnterinfoPhone.getText().toString());
    }

    /**
     * Saves the current phone and country before leaving, so infoData can restore them when this
     * step is shown again.
     */
    void onPromocode() {
        enterInfoViewModel.onDataSelected(mBinding.viewEnterinfoPhone.getText().toString(),
                mBinding.viewEnterinfoCountry.getSelectedItemPosition());
        registrationViewModel.onPromocode();
    }

    /**
     * Asks for confirmation; Yes calls registrationViewModel.onStart and Cancel only closes the
     * dialog.
     */
    void onBack() {
        UIWindow.showDialog(0, getContext(), null, getContext().getString(R.string.Signup_Confirmation_Interrupt),
                getContext().getString(R.string.Common_Yes), getContext().getString(R.string.Common_Cancel), () -> {
                    registrationViewModel.onStart();
                }, () -> {
                }, true);
    }

    /**
     * Routes back presses from RegistrationViewModel to the same confirmation dialog as the
     * toolbar back button.
     */
    private Observer<Object> backPress = o -> onBack();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes removal run only on the first detach after init.
        if (mBinding != null) {
            mBinding = null;
            enterInfoViewModel.getData().removeObserver(countryInfoDataObserver);
            enterInfoViewModel.getInfoData().removeObserver(infoData);
            registrationViewModel.getPromocodeData().removeObserver(promocodeDataObserver);
            registrationViewModel.getRegistrationResultMutableLiveData().removeObserver(resultRegistration);
            registrationViewModel.getBackPressed().removeObserver(backPress);
        }
    }
}
