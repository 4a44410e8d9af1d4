/*
 * Holds three maps: integer feature flags, disabled features and misc string values. They are fed
 * by the session LiveData, resume-ok, login-ok and system "update_features" messages, and by
 * setMisc. Each change posts a FeatureHolder over the current maps to featureHolderLiveData. A
 * lookup checks the disabled map first, then the flag map, then the misc map. Logout empties all
 * three maps in place and posts once more.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.interfaces.ISessionData;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.model.server.SystemMessage;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FeaturesProvider implements IFeaturesProvider, LogoutAware {

    /**
     * setFeatureList stores the caller's map itself, not a copy.
     */
    protected Map<String, Integer> featureList = new HashMap<>();
    protected Map<String, String> disabledFeatures = new HashMap<>();
    protected Map<String, String> miscData = new HashMap<>();
    /**
     * Each posted FeatureHolder holds these same map objects, so a later in-place clear also
     * empties snapshots posted before it.
     */
    MutableLiveData<Features> featureHolderLiveData = new MutableLiveData<>();
    List<Class> socketMessageList = new ArrayList<>(4);

    public FeaturesProvider(ISessionProvider provider) {
        // Observed forever from construction. A null session clears only the flags, while a
        // present session replaces them with its feature map.
        provider.getSessionLive().observeForever(this::onSessionDataChanged);

        socketMessageList.add(SystemMessage.class);
        socketMessageList.add(ResumeOkMsg.class);
    }

    private void onSessionDataChanged(ISessionData iSessionData) {
        if (iSessionData == null) {
            clearData();
        } else {
            updateFeatureList(iSessionData.getFeaturesMap());
        }
    }

    /**
     * Leaves the disabled and misc maps as they are and posts nothing.
     */
    private void clearData() {
        featureList.clear();
    }

    @Override
    public boolean isEnabled(FeatureName feature) {
        // Any non-null entry in the disabled map wins, whatever its value.
        if (disabledFeatures.get(feature.getFeatureName()) != null) {
            return false;
        }
        Integer value = getValueForKey(feature.getFeatureName());
        // getValueForKey gives 0 for a missing key, so only a stored value equal to 1 enables. For
        // example, 1 gives true, while 0 or 2 give false.
        return value != null && isValueTrue(value);
    }

    @Override
    public void updateFeatureList(Map<String, Integer> map) {
        setFeatureList(map);
    }

    private boolean isValueTrue(Integer value) {
        return enable.equals(value);
    }

    /**
     * Looks in the flag map first, then parses the misc string. For example, misc "1" returns 1.
     * Unparsable text such as "abc" is logged and falls through to 0.
     */
    private Integer getValueForKey(String key) {
        if (featureList == null) {
            return 0;
        }
        Integer valueFeatureList = featureList.get(key);
        if (valueFeatureList != null) {
            return valueFeatureList;
        }
        if (miscData != null) {
            try {
                String value = miscData.get(key);
                if (value != null) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return 0;
    }

    private void setFeatureList(Map<String, Integer> map) {
        // A null map becomes an empty map, so lookups and clear() never hit null.
        this.featureList = map != null ? map : new HashMap<>();
        notifyFeatureChanged();
    }

    @Override
    public void setMisc(Map<String, String> misc) {
        this.miscData = misc;
        notifyFeatureChanged();
    }

    @Override
    public LiveData<Features> getMiscLiveData() {
        return featureHolderLiveData;
    }

    /**
     * Flags are updated first, then misc. The misc map is kept when the context or its misc is
     * null. Each step posts its own snapshot.
     */
    public void onMessage(ResumeOkMsg resumeOkMsg) {
        updateFeatureList(resumeOkMsg.getFeatures());
        updateMiscData(resumeOkMsg.getRmoContext());
    }

    private void updateMiscData(RmoContext context) {
        if (context == null) {
            return;
        }
        if (context.getMisc() != null) {
            setMisc(context.getMisc());
        }
    }

    public void onMessage(login_ok loginOk) {
        // updateFeatureList already posts, so this handler posts two snapshots.
        updateFeatureList(loginOk.features);
        notifyFeatureChanged();
    }

    public void onMessage(SystemMessage systemMessage) {
        // Only "update_features" events from the "main_controller" service, compared without
        // regard to case, are handled; every other message is ignored.
        if (!"update_features".equalsIgnoreCase(systemMessage.getEvent())) {
            return;
        }
        if (!"main_controller".equalsIgnoreCase(systemMessage.getService())) {
            return;
        }
        Map<String, Integer> features = systemMessage.getFeatures();
        if (featureList != null) {
            updateFeatureList(features);
        }
        // The disabled map is replaced by the message's map rather than merged into it.
        this.disabledFeatures = systemMessage.getDisabledFeatures();
        notifyFeatureChanged();
    }

    private void notifyFeatureChanged() {
        featureHolderLiveData.postValue(new FeatureHolder(featureList, disabledFeatures, miscData));
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return socketMessageList;
    }

    @Override
    public void onLogout() {
        // Clears in place and then posts, so observers see empty maps.
        featureList.clear();
        disabledFeatures.clear();
        miscData.clear();
        notifyFeatureChanged();
    }

    /**
     * Returns null instead of throwing when the text is not an integer.
     */
    public static class IntegerValueConverter implements ValueConverter<Integer> {
        @Override
        public Integer parseValue(String value) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                Timber.e("wrong parsing for value %s", value);
                return null;
            }
        }
    }

    /**
     * Read view over the three maps as they stood when the holder was posted.
     */
    private static class FeatureHolder implements Features {
        protected Map<String, Integer> featureList;
        protected Map<String, String> disabledFeatures;
        protected Map<String, String> miscData;

        public FeatureHolder(
                Map<String, Integer> features,
                Map<String, String> disabledFeatures,
                Map<String, String> miscData
        ) {
            this.featureList = features;
            this.disabledFeatures = disabledFeatures;
            this.miscData = miscData;
        }

        @Override
        public boolean isNotEmpty() {
            // True only when the misc map has entries; flags alone do not count.
            return !miscData.isEmpty();
        }

        @Override
        public boolean isEnabled(FeatureName feature) {
            String featureString = feature.getFeatureName();
            if (disabledFeatures.get(featureString) != null) {
                return false;
            }
            if (featureList.get(featureString) != null) {
                return enable.equals(featureList.get(featureString));
            }
            String value = miscData.get(featureString);
            if (value != null) {
                try {
                    return !disabled.equals(Integer.parseInt(value));
                } catch (Exception e) {
                    Timber.e("failed to parse %s for %s", value, featureString);
                }
            }
            return false;
        }

        @Override
        public <T> T getValue(String featureString, ValueConverter<T> converter) {
            String value = miscData.get(featureString);
            if (value != null) {
                return converter.parseValue(value);
            }
            return null;
        }

        @Override
        public String toString() {
            return "FeatureHolder{" +
                    "featureList=" + featureList +
                    ", disabledFeatures=" + disabledFeatures +
                    ", miscData=" + miscData +
                    '}';
        }
    }
}
