/*
 * Feature-flag contract that also subscribes to socket messages. It offers enable checks,
 * replacement of the flag and misc maps, and a LiveData of Features snapshots. ValueConverter
 * turns a misc string into a typed value.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.core.DataProvider;

import java.util.Map;

public interface IFeaturesProvider extends DataProvider.Subscriber {

    /**
     * Boxed constants that implementations compare with equals against stored Integer values.
     */
    Integer enable = 1;
    Integer disabled = 0;

    boolean isEnabled(FeatureName name);

    void updateFeatureList(Map<String, Integer> featureList);

    void setMisc(Map<String, String> misc);

    LiveData<Features> getMiscLiveData();

    interface Features {

        boolean isNotEmpty();

        boolean isEnabled(FeatureName maxFileSizeInMB);

        <T> T getValue(String feature, ValueConverter<T> valueConverter);
    }

    interface ValueConverter<T> {
        T parseValue(String value);
    }
}
