/*
 * Keeps the latest widget list and a site list built from it, and publishes the sites through
 * sitesLiveData. Two paths feed it: the onMessage overloads for the message classes returned by
 * getSubscribeClassList, and update, which loads widgets from the widgets repository. Both paths
 * replace widgets, rebuild siteModels and then post the sites. The query methods read whatever
 * widgets holds at call time, and give empty results, null or 0 until one of the paths has filled
 * it.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_rmo_context;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.model.pojo.rmo.Widget;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.network.resource.ResourceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelProvider implements IChannelProvider, DataProvider.Subscriber {

    /**
     * Null until an rmo context with widgets arrives or update gets a result.
     */
    private List<Widget> widgets;
    /**
     * Filled with postValue, so observers get the value on the main thread, and rapid posts may
     * collapse into the last one.
     */
    MutableLiveData<List<Site>> sitesLiveData = new MutableLiveData<>();
    private List<Site> siteModels;
    /**
     * Message classes handed out by getSubscribeClassList, one for each onMessage overload below.
     */
    private List<Class> socketMessageList;

    public ChannelProvider() {
        socketMessageList = new ArrayList<>();
        socketMessageList.add(update_rmo_context.class);
        socketMessageList.add(ResumeOkMsg.class);
    }

    public void onMessage(ResumeOkMsg rmo_context) {
        updateRmo(rmo_context.getRmoContext());
    }

    public void onMessage(update_rmo_context rmo_context) {
        updateRmo(rmo_context.getRmoContext());
    }

    private void updateRmo(RmoContext rmoContext) {
        // Widgets are replaced only when the context carries them; otherwise the previous list
        // stays and is used to filter the new sites.
        if (rmoContext != null && rmoContext.getWidgets() != null) {
            this.widgets = rmoContext.getWidgets();
        }
        if (rmoContext != null && rmoContext.getSites() != null) {
            // With no widgets known, every site is dropped and an empty list is posted.
            List<Widget> widgets = this.widgets != null ? this.widgets : Collections.<Widget>emptyList();
            ArrayList<Site> list = new ArrayList<>();
            for (Site site : rmoContext.getSites()) {
                for (Widget widget : widgets) {
                    // A site is kept when its widget id matches a widget whose joint type is
                    // empty. For example, site widgetId 5 and widget id 5 with joint type "" is
                    // kept, but the same widget with a non-empty joint type drops the site. A site
                    // is added once for each widget that matches it.
                    if (site.getWidgetId() == widget.getWidgetInfo().getWidgetId() && JivoStringUtils.isEmpty(widget.getWidgetInfo().getJointType())) {
                        list.add(site);
                    }
                }
            }
            // A fresh list replaces the old one, so a list posted earlier is not changed
            // afterwards.
            this.siteModels = list;
            notifySitesChanged();
        }
    }

    private void notifySitesChanged() {
        sitesLiveData.postValue(siteModels);
    }

    @Override
    public List<WidgetInfo> getChannels(DataProvider.Filter<WidgetInfo> infoFilter) {
        List<WidgetInfo> channels = getChannels();
        List<WidgetInfo> list = new ArrayList<>();
        for (WidgetInfo channel : channels) {
            if (infoFilter.accept(channel)) {
                list.add(channel);
            }
        }
        return list;
    }

    @Override
    public LiveData<List<Site>> getSitesLive() {
        return sitesLiveData;
    }


    @Override
    public com.fensanix.mobile.model.pojo.rmo.WidgetInfo getChannelInfo(int channelId) {
        List<Widget> widgets = this.widgets;
        if (widgets == null) {
            return null;
        }
        for (Widget widget : widgets) {
            WidgetInfo info = widget.getWidgetInfo();
            if (info.getWidgetId() == channelId) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<com.fensanix.mobile.model.pojo.rmo.WidgetInfo> getChannels() {
        if (widgets == null) {
            return Collections.emptyList();
        }
        List<WidgetInfo> list = new ArrayList<>();
        for (Widget widget : widgets) {
            list.add(widget.getWidgetInfo());
        }
        return list;
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return socketMessageList;
    }

    @Override
    public int findWidgetId(String url) {
        if (widgets == null) {
            return 0;
        }
        for (Widget widget : widgets) {
            WidgetInfo info = widget.getWidgetInfo();
            if (info.getSiteUrl().equals(url)) {
                return (int) info.getWidgetId();
            }
        }
        return 0;
    }

    @Override
    public void update() {
        LiveData<Resource<List<Widget>>> request = JivoApplication.get().mWidgetsRepository.loadWidgets();
        // The observer is added with observeForever and removes itself only in the result and
        // error branches. Any other resource state leaves it registered until one of those
        // arrives.
        request.observeForever(new Observer<Resource<List<Widget>>>() {
            @Override
            public void onChanged(Resource<List<Widget>> listResource) {
                ResourceHandler.of(listResource).result(widgets -> {
                    ChannelProvider.this.widgets = widgets;
                    request.removeObserver(this);
                    // The repository gets the widgets and the derived sites before the local
                    // fields change and the new sites are posted.
                    JivoApplication.get().getRmoRepository().updateWidgets(widgets);
                    List<Site> list = new ArrayList<>();
                    for (Widget widget : widgets) {
                        // Here a widget yields a site when its joint type parses to
                        // JointType.NONE, which is a different test from the empty-string check in
                        // updateRmo. Each site is built from the public id, the site URL and the
                        // widget id cast to int.
                        if (JointType.forStringValue(widget.getWidgetInfo().getJointType()) == JointType.NONE) {
                            list.add(new Site(widget.getWidgetInfo().getPublicId(), widget.getWidgetInfo().getSiteUrl(),
                                    (int) widget.getWidgetInfo().getWidgetId()));
                        }
                    }
                    JivoApplication.get().getRmoRepository().updateSites(list);
                    siteModels = list;
                    notifySitesChanged();
                }).error(s -> {
                    request.removeObserver(this);
                }).handle();
            }
        });
    }
}
