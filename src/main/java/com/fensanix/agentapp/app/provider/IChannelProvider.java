/*
 * Contract for the channel source. It covers refreshing, listing channels with or without a
 * filter, looking one up by id or by site URL, and a LiveData of sites.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.List;

public interface IChannelProvider {

    void update();

    List<WidgetInfo> getChannels(DataProvider.Filter<WidgetInfo> infoFilter);

    LiveData<List<Site>> getSitesLive();

    WidgetInfo getChannelInfo(int id);

    List<WidgetInfo> getChannels();

    int findWidgetId(String widgetUrl);

}
