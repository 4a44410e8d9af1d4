/*
 * Builds the client info view state from a full client record and publishes it through LiveData.
 * init must run first so that the channel provider exists. Each refilter creates a new InfoView,
 * fills in names and contacts with visibility flags, adds channel details looked up by widget id,
 * then posts the result.
 */
package com.fensanix.agentapp.app.chat.drawer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import timber.log.Timber;

public class InfoViewModel extends ViewModel {
    boolean isEditMode;
    InfoView infoView;
    /**
     * Observers receive IInfoView snapshots; every refilter creates a new InfoView rather than
     * mutating an old one.
     */
    MutableLiveData<IInfoView> model = new MutableLiveData<>();
    private IChannelProvider channelProvider;

    /**
     * Fetches the provider only once; refilter dereferences it, so calling refilter before init
     * fails.
     */
    void init(FakeInjector injector) {
        if (channelProvider == null) {
            channelProvider = injector.getComponent(IChannelProvider.class);
        }
    }


    void refilter(IFullClientInfo fullClientInfo) {
        InfoView newInfoView = new InfoView();

        // Name, contacts and description come straight from the client; setChannelInfo then adds
        // data from the widget.
        setBasicInfo(newInfoView, fullClientInfo.getName(),
                fullClientInfo.getEmail(),
                fullClientInfo.getEmailByAgent(),
                fullClientInfo.getPhone(),
                fullClientInfo.getPhoneByAgent(),
                fullClientInfo.getDescription());
        setChannelInfo(newInfoView, fullClientInfo.getWidgetId());


        if (!newInfoView.equals(infoView)) {
            // postValue can be called from a background thread and delivers on the main thread;
            // several quick posts may reach observers only as the last one.
            model.postValue(newInfoView);
        }
    }

    private void setBasicInfo(InfoView newInfoView, String name, String email, String emailByAgent, String phone, String phoneByAgent, String description) {

        newInfoView.name = name;
        newInfoView.email = email;
        newInfoView.emailByAgent = emailByAgent;
        // Each visibility flag is true only for non-empty text, e.g. email "" leaves the email row
        // hidden.
        newInfoView.isEmailVisible = !JivoStringUtils.isEmpty(email);
        newInfoView.isEmailByAgentVisible = !JivoStringUtils.isEmpty(emailByAgent);

        newInfoView.phone = phone;
        newInfoView.phoneByAgent = phoneByAgent;
        newInfoView.isPhoneVisible = !JivoStringUtils.isEmpty(phone);
        newInfoView.isPhoneByAgentVisible = !JivoStringUtils.isEmpty(phoneByAgent);

        newInfoView.comment = description;
        newInfoView.isCommentVisible= !JivoStringUtils.isEmpty(description);

    }

    private void setChannelInfo(InfoView newInfoView, int widgeId) {
        // Starts hidden and stays hidden unless every check below passes.
        boolean isChannelInfoVisible = false;

        // Uses the provider from init; a widget id unknown to the provider is expected to give
        // null, which keeps the channel hidden.
        WidgetInfo widgetInfo = channelProvider.getChannelInfo(widgeId);

        try {
            // Channel info is shown only for a widget whose joint type JointType.EMAIL accepts.
            if (widgetInfo != null && JointType.EMAIL.is(widgetInfo.getJointType())) {
                if (widgetInfo.getJointType() != null) {
                    newInfoView.channelTypeRes = SocialIntegration.getTextResource(widgetInfo.getJointType());
                    newInfoView.siteUrl = widgetInfo.getSiteUrl();

                    isChannelInfoVisible = true;
                }
            }
        } catch (Exception e) {
            // Any lookup failure is logged and leaves the channel hidden instead of breaking the
            // refresh.
            Timber.e(e);
        }
        newInfoView.isChannelInfoVisible = isChannelInfoVisible;
    }
}
