/*
 * Read-only contract for a client's browsing context: channel, current page, page count and a
 * seconds value.
 */
package com.fensanix.agentapp.app.chat.drawer;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;

public interface IBrowseInformation {
  SocialIntegration getIntegration();
  String getCurrentPageUrl();
  Integer getNavigatedCount();
  Integer getStartupSeconds();
}
