/*
 * Answers device and app queries through IDeviceProvider by reading Build fields, the camera
 * services and fixed constants. The app version values are hard-coded, and the debug flag is
 * always false. It needs the Context only for the camera count.
 */
package com.fensanix.agentapp.app;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.fensanix.agentapp.app.provider.IDeviceProvider;

class DeviceInfoProvider implements IDeviceProvider {

    private Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceManufacturer() {
        // The manufacturer is lower-cased, so callers always get one letter case.
        return Build.MANUFACTURER.toLowerCase();
    }

    @Override
    public String getAndroidVersion() {
        String androidOS = "";
        // If reading the release throws, the empty string is returned instead.
        try {
            androidOS = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidOS;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getAppVersion() {
        return "4.25.1";
    }

    @Override
    public int getCameraAvailability() {
        // The camera count comes from CameraManager first. If that call throws, the older Camera
        // API count is returned instead.
        try {
            return getNumCamera(context);
        } catch (Exception e) {
            e.printStackTrace();
            return Camera.getNumberOfCameras();
        }
    }

    /**
     * Returns the length of the camera id list. A CameraAccessException from that lookup goes to
     * the caller.
     */
    private int getNumCamera(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        return manager.getCameraIdList().length;
    }

    @Override
    public int getAppVersionInner() {
        return 492502061;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
