/*
 * Reads and writes preference values whose keys come either as a string name or as an int resource
 * id.
 */
package com.fensanix.agentapp.app.provider;

public interface IPreferenceProvider {
    boolean getBoolean(String keyName);
    int getInt(String keyName);
    int getInt(int keyRes);
    long getLong(String keyName);
    long getLong(int keyRes);
    boolean getBoolean(int keyRes);
    void setLong(int keyRes, long value);
    void setBoolean(int keyRes, boolean value);
    String getString(int keyRes);
    void setString(int keyRes, String value);
}
