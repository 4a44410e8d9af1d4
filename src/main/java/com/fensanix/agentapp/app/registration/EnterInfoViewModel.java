/*
 * Holds the country list and the user's phone and country entry for the info step. init starts a
 * single GetCountryUseCase request; its response becomes a CountryInfoData in data with the
 * default country preselected. infoData carries the phone and selected index so the view can
 * restore them, and language follows the selected country. Positions coming back from the view are
 * bounds-checked against the loaded list before use.
 */
package com.fensanix.agentapp.app.registration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.List;

public class EnterInfoViewModel extends ViewModel {
    private MutableLiveData<CountryInfoData> data = new MutableLiveData<>();
    private MutableLiveData<InfoData> infoData = new MutableLiveData<>();
    private MutableLiveData<String> language = new MutableLiveData<>();

    private GetCountryUseCase countryUseCase;
    private final Observer<CountryResponse> countryObserver = this::onCountryRequested;

    /**
     * Returns early on repeat calls, so the country request is made only once per model.
     */
    void init(FakeInjector fakeInjector) {
        if (countryUseCase != null) return;

        // A NONE placeholder makes data.getValue() non-null before the response arrives, which the
        // selection methods rely on.
        data.setValue(new CountryInfoData(RequestState.NONE, null));
        countryUseCase = new GetCountryUseCase(fakeInjector);
        countryUseCase.observeForever(countryObserver);
        countryUseCase.execute();
    }


    public void setPhone(String phone) {
        InfoData value = infoData.getValue();
        // An existing InfoData with index 3 keeps 3; with no InfoData the index is -1, which the
        // view treats as no selection.
        infoData.setValue(new InfoData(phone, value == null ? -1 : value.getInfo()));
    }

    /**
     * On success, the first country flagged default is selected: for [A, B(default), C(default)]
     * that is index 1, and with no default it is 0. A failed response posts ERROR with a null
     * list. postValue can be called from any thread and delivers to observers later on the main
     * thread.
     */
    private void onCountryRequested(CountryResponse countryResponse) {
        if (countryResponse.ok) {
            CountryInfoData countryInfoData = new CountryInfoData(RequestState.SUCCESS, countryResponse.countryList);
            int pos = 0;
            for (int i = 0; i < countryResponse.countryList.size(); i++) {
                if (countryResponse.countryList.get(i).get_default()) {
                    pos = i;
                    break;
                }
            }
            countryInfoData.setSelected(pos);
            data.postValue(countryInfoData);
        } else data.postValue(new CountryInfoData(RequestState.ERROR, null));
    }

    public MutableLiveData<CountryInfoData> getData() {
        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        countryUseCase.removeObserver(countryObserver);
    }

    /**
     * infoData always gets the index, even -1, but CountryInfoData is updated only for
     * non-negative indices. setSelected changes the current value in place without notifying
     * observers.
     */
    public void onDataSelected(String phone, int info) {
        infoData.postValue(new InfoData(phone, info));
        CountryInfoData countryInfoData = data.getValue();
        if (countryInfoData != null && info >= 0)
            countryInfoData.setSelected(info);
    }

    /**
     * Returns null when the list is not loaded or the position is outside 0..size-1.
     */
    public CountryInfo onCountrySelected(int pos) {
        CountryInfoData countryInfoData = data.getValue();
        if (countryInfoData == null) return null;
        if (pos < 0) return null;
        if (countryInfoData.getInfo() == null) return null;
        if (pos >= countryInfoData.getInfo().size()) return null;

        return countryInfoData.getInfo().get(pos);
    }

    /**
     * Ignores positions outside the loaded list; for a valid one it stores the index and publishes
     * that country's language at once with setValue.
     */
    public void selectCountry(int position) {
        CountryInfoData value = data.getValue();
        if (value != null && position >= 0) {
            List<CountryInfo> info = value.getInfo();
            if (info != null && position < info.size()) {
                value.setSelected(position);
                language.setValue(value.getSelectedLanguage());
            }
        }
    }

    public LiveData<InfoData> getInfoData() {
        return infoData;
    }

    public LiveData<String> getSelectedLanguage() {
        return language;
    }
}
