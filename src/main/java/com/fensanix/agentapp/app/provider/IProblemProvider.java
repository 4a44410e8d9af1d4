/*
 * Publishes a ShowData item as LiveData and takes back whether it was shown, with onStart as a
 * separate start call.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

public interface IProblemProvider {
    /**
     * Value holder with a key, a link, an int version and a long value, filled only by its
     * constructor and exposed through getters.
     */
    class ShowData {
        String key;
        String link;
        int ver;
        long data;

        public ShowData(String key, String link, int ver, long data) {
            this.key = key;
            this.link = link;
            this.ver = ver;
            this.data = data;
        }

        public String getKey() {
            return key;
        }

        public String getLink() {
            return link;
        }

        public int getVer() {
            return ver;
        }

        public long getData() {
            return data;
        }
    }

    LiveData<ShowData> getShowDataLive();
    void onShow(ShowData data, boolean show);
    void onStart();
}
