/*
 * Read-only queries for device, OS and app build details, plus camera availability as an int.
 */
package com.fensanix.agentapp.app.provider;

public interface IDeviceProvider {

    int getCameraAvailability();

    String getDeviceManufacturer();

    String getModel();

    String getAppVersion();

    int getAppVersionInner();

    String getAndroidVersion();

    boolean isDebug();

}
