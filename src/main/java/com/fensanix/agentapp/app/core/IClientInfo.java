/*
 * Client details seen during a session: current page URL, navigation count, social integration and
 * startup seconds, on top of browse information.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.chat.drawer.IBrowseInformation;

public interface IClientInfo extends IBrowseInformation {

    String getCurrentPageUrl();

    Integer getNavigatedCount();

    SocialIntegration getIntegration();

    Integer getStartupSeconds();
}
