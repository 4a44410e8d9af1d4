/*
 * Derives display facts about a chat channel from its WidgetInfo. getInfo builds a "<channel type>
 * - <address>" line. Phone channels have the address formatted as a phone number.
 * isVoiceMessagesAvailable checks the channel's joint-type code against a fixed list.
 */
package com.fensanix.agentapp.app.chat.clientinfo;

import android.content.Context;

import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ChannelInfoResolver {
  /**
   * Raw joint-type codes that allow voice messages; contains matches them exactly and
   * case-sensitively, so "TG" would not match "tg".
   */
  private static final Set<String> AVAILABLE_CHANNELS_FOR_VOICES =
      new HashSet<>(
          Arrays.asList(
              "wb",
              "tw",
              "sendpulse",
              "wa",
              "tg",
              "fb",
              "ig",
              "vk"));

  public String getInfo(WidgetInfo widgetInfo, FakeInjector injector) {
    // With no widget there is nothing to describe, so the result is "" rather than null.
    if (widgetInfo == null) {
      return "";
    }
    String info;

    String siteUrl = widgetInfo.getSiteUrl();
    JointType jointType = JointType.forStringValue(widgetInfo.getJointType());
    // The injector must provide a Context, which is used to resolve the short description string
    // resource of the joint type.
    Context context = injector.getComponent(Context.class);

    // Phone channels keep a phone number in the site-url field, so it is formatted before display;
    // every other type shows the url unchanged.
    if (jointType == JointType.TELEPHONE || jointType == JointType.TELEPHONE_2) {
      info = context.getString(jointType.getResShortDesc()) + " - " + JivoStringUtils.formatPhoneNumber(siteUrl);
    } else {
      info = context.getString(jointType.getResShortDesc()) + " - " + siteUrl;
    }

    return info;
  }

  public boolean isVoiceMessagesAvailable(WidgetInfo widgetInfo) {
    if (widgetInfo == null) {
      return false;
    }
    // A null joint type is not in the set, so the result is false.
    return AVAILABLE_CHANNELS_FOR_VOICES.contains(widgetInfo.getJointType());
  }
}
