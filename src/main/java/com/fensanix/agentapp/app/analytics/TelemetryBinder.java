/*
 * Fills a telemetry event with session, app and device fields: bind takes an event, writes fields
 * onto that same object and returns it, so the returned reference is the argument itself.
 */
package com.fensanix.agentapp.app.analytics;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.Locale;

public interface TelemetryBinder {

    Announcement.TelemetryEvent bind(Announcement.TelemetryEvent event);

    class BasicBinder implements TelemetryBinder {

        /**
         * Set once in the constructor and written into appLaunch of every event bound.
         */
        private String launchUUID;

        public BasicBinder(String launchUUID) {
            this.launchUUID = launchUUID;
        }

        @Override
        public Announcement.TelemetryEvent bind(Announcement.TelemetryEvent event) {
            // Providers are looked up on each call, so every bind creates a new FakeInjector.
            FakeInjector fi = new FakeInjector();
            IDeviceProvider deviceProvider = fi.getComponent(IDeviceProvider.class);
            // Session fields are set only while logged in; any exception inside the block is
            // swallowed, so fields assigned before the throw keep their new values and later ones
            // stay as they were.
            if (JivoApplication.get().isLogin()) {
                try {
                    IFeaturesProvider feature = fi.getComponent(IFeaturesProvider.class);
                    login_ok info = JivoApplication.get().getLoginInfo();
                    event.userSession = info.jv_sess_id;
                    event.siteId = info.agent_info.site_id;
                    event.agentId = info.agent_info.agent_id;
                    // 1 when the PAGE_INFO feature is enabled, otherwise 0.
                    event.userHasLicense = (feature.isEnabled(FeatureName.PAGE_INFO)) ? 1 : 0;
                } catch (Exception ignore) {}
            }
            event.appVer = deviceProvider.getAppVersion();
            // appLang and sysLocale both come from the default Locale's language, so they always
            // hold the same value, e.g. "en".
            event.appLang = Locale.getDefault().getLanguage();
            event.appLaunch = launchUUID;
            event.sys = "android";
            event.sysVer = deviceProvider.getAndroidVersion();
            event.sysLocale = Locale.getDefault().getLanguage();
            // Manufacturer and model joined by a single space.
            event.sysDevice = deviceProvider.getDeviceManufacturer() + " " + deviceProvider.getModel();
            return event;
        }
    }

}
