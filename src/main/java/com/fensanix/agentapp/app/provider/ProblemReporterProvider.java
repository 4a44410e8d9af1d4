/*
 * Picks which device-specific help entry to show and publishes it through LiveData. onStart
 * fetches a table of entries keyed by language on the network pool, picks the default locale's
 * language (or "en"), and hands that language's key-to-entry map to proceed. proceed compares the
 * map with the last shown entry stored in preferences and posts a ShowData when a show is due.
 * Observers read getShowDataLive and report back through onShow, which persists a successful show
 * and resets the LiveData to null.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.ApiDevice;
import com.fensanix.agentapp.app.push.JivoDeviceData;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

public class ProblemReporterProvider implements IProblemProvider {

    IPoolManager manager;
    IDeviceProvider deviceProvider;
    IPreferenceProvider preferenceProvider;
    /**
     * Holds the entry waiting to be shown; null means nothing is pending, which is what onShow
     * posts.
     */
    MutableLiveData<ShowData> showDataLiveData = new MutableLiveData<>();
    private Gson gson;

    public ProblemReporterProvider(Gson gson, IDeviceProvider deviceProvider, IPreferenceProvider preferenceProvider, IPoolManager manager) {
        this.gson = gson;
        this.preferenceProvider = preferenceProvider;
        this.manager = manager;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public void onStart() {
        manager.executeNetwork(
                () -> {
                    // Runs inside executeNetwork, off the main thread; a null table skips the
                    // whole check.
                    HashMap<String, HashMap<String, JivoDeviceData>> languageMap = ApiDevice.get();
                    if (languageMap != null) {
                        String deviceLang = Locale.getDefault().getLanguage();
                        // Falls back to English when the table has no entry for the locale's
                        // language, e.g. a missing "de" gives "en"; if "en" is missing too,
                        // tempValue is null and nothing is posted.
                        if (languageMap.get(deviceLang) == null) {
                            Timber.i("not supporting language %s", deviceLang);
                            deviceLang = "en";
                        }

                        HashMap<String, JivoDeviceData> tempValue = languageMap.get(deviceLang);
                        if (tempValue != null) {
                            proceed(tempValue);
                        }
                    }
                    return null;
                }
        );
    }

    @Override
    public void onShow(ShowData data, boolean success) {
        if (success) {
            // Only a successful show is remembered, so a failed one is offered again on the next
            // onStart.
            preferenceProvider.setString(R.string.prefs_key_device_showing, gson.toJson(data));
        }
        // Clears the pending entry in both cases, so a later observer does not receive the same
        // entry again.
        showDataLiveData.postValue(null);
    }

    @Override
    public LiveData<ShowData> getShowDataLive() {
        return showDataLiveData;
    }

    // Decides whether the help for the device's manufacturer (or android_<major version>) has to be shown again
    private void proceed(HashMap<String, JivoDeviceData> deviceData) {
        boolean needShow = false;
        String needKey = null;

        // The stored value is the JSON of the last ShowData passed to onShow with success.
        String prev = preferenceProvider.getString(R.string.prefs_key_device_showing);
        if (!JivoStringUtils.isEmpty(prev)) {
            ShowData editedData = gson.fromJson(prev, ShowData.class);
            String showKey = deviceProvider.getDeviceManufacturer();
            JivoDeviceData showValue = deviceData.get(showKey);
            // The stored key is not the manufacturer, so either the manufacturer now has an entry
            // of its own or the android_<major> fallback key is checked.
            if (!editedData.key.equals(showKey)) {
                if (showValue == null) {
                    String version = deviceProvider.getAndroidVersion();
                    if (!JivoStringUtils.isEmpty(version) && version.length() > 0) {
                        // Only the major part of the version is used, e.g. "9" gives
                        // "android_9" and "10" gives "android_10".
                        showKey = "android_" + version.split("\\.", 2)[0];
                        showValue = deviceData.get(showKey);
                        // Shown when the stored entry is for another key, or for this key with a
                        // lower ver; e.g. stored android_10 with ver 2 against a table ver of 3
                        // shows, against ver 2 it does not.
                        if (showValue != null &&
                                ((editedData.key.equals(showKey) && editedData.ver < showValue.getVer()) || !editedData.key.equals(showKey))) {
                            needShow = true;
                            needKey = showKey;
                        }
                    }
                } else {
                    needShow = true;
                    needKey = showKey;
                }
            } else if (showValue != null && showValue.getVer() > editedData.ver) {
                needShow = true;
                needKey = showKey;
            }
        } else {
            // Nothing was shown before, so a show is due, with the key resolved below.
            needShow = true;
        }

        if (needShow) {
            String key = null;
            // needKey is empty only on the first-show path; there the key is resolved again,
            // manufacturer first, then android_<major>.
            if (JivoStringUtils.isEmpty(needKey)) {
                key = deviceProvider.getDeviceManufacturer();
                JivoDeviceData manufacturer = deviceData.get(key);
                if (manufacturer == null) {
                    String version = deviceProvider.getAndroidVersion();
                    if (!JivoStringUtils.isEmpty(version) && version.length() > 0) {
                        String newKey = "android_" + version.split("\\.", 2)[0];
                        JivoDeviceData newManufacturer = deviceData.get(newKey);
                        if (newManufacturer != null) {
                            needKey = newKey;
                        }
                    }
                    // Null when neither the manufacturer nor android_<major> has an entry, which
                    // ends in the null key log.
                    key = needKey;
                }
            } else {
                key = needKey;
            }
            if (key != null) {
                JivoDeviceData data = deviceData.get(key);
                if (data != null) {
                    // The current time is stored with the entry; onShow persists this object as
                    // the next comparison point.
                    showDataLiveData.postValue(new ShowData(key, data.getLink(), data.getVer(), System.currentTimeMillis()));
                } else {
                    Timber.e("cannot show push help - no value key");
                }
            } else {
                Timber.e("cannot show push help - null key");
            }
        }
    }


}
