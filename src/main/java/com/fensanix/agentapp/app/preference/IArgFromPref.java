package com.fensanix.agentapp.app.preference;

import android.os.Bundle;

import androidx.preference.Preference;

/**
 * Receives a preference together with the Bundle that holds its arguments.
 */
interface IArgFromPref {
    /**
     * @param args argument to get
     */
    void getArgFromPref(Bundle args, Preference preference);
}
