/*
 * Holds one chat client's data, with fields named to match JSON keys, and serves it through the
 * IFullClientInfo getters. Tracking data comes from the first entry of sessions or, when that list
 * is null or empty, from a session built once from the loose geoip, utm and ip fields. getSession,
 * getGeoip, getIp and setPrechatNavigation all go through that choice. Blacklist state is judged
 * against the current Unix time in seconds. The local online state and the reminder override live
 * only in this object.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_client_info;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.client.Organization;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

public class client implements IFullClientInfo {
	public Integer client_id;
	public String name;
	public String type;
	public long last_chat_id;
	public Integer visits_count;
	public String display_name;
	public String client_name;
	public String description;
	public String avatar_url;
	public Integer chats_count;
	public social social;
	public Integer widget_id;
	public ArrayList<session> sessions;
	public update_client_info.client_info.current_page current_page;
	public String agent_client_phone;
	public String agent_client_email;
	public String phone;
	public String email;
	public @SerializedName("blacklist") Blacklist blacklist;
	public @SerializedName("assigned_agent_id") int assignedAgentId;
	public Organization organization;
	public @SerializedName("visitor_id") String visitorId;
	public List<Contact> contacts;
	/**
	 * May be null. It is returned as is by getReminders and is kept apart from the single reminder
	 * used by getReminderData.
	 */
	List<RestReminderData> reminders;
	/**
	 * Set through setReminderData. When not null it takes priority over the deserialized reminder
	 * field.
	 */
	private IReminderBody reminderData;

	@Override
    public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}

	@Override
	public void setReminderData(IReminderBody reminderData) {
	    this.reminderData = reminderData;
    }

	@Override
	public String getVisitorId() {
		return visitorId;
	}

	@Override
	public long getAssignedAgentId() {
		// Reads the agent from organization, not from the assignedAgentId field. A null
		// organization and a null id both give 0.
		Long assignedAgentId = organization != null ? organization.getAssignedAgentId() : null;
		return assignedAgentId == null ? 0 : assignedAgentId;
	}

	@Override
	public String toString() {
		return "client{" +
				"client_id=" + client_id +
				", display_name='" + display_name + '\'' +
				", phone='" + phone + '\'' +
				'}';
	}

	public String getType() {
		return type;
	}

	/**
	 * Starts as ONLINE. Only setState changes it, and getState returns it.
	 */
	private UserState local_state = UserState.ONLINE;

	public Integer getClientId() {
		return client_id;
	}

	@Override
	public String getCurrentPageUrl() {
		return current_page != null ? current_page.getUrl() : null;
	}

	@Override
	public Integer getNavigatedCount() {
		session session = getSession();
		// Counts the pages visited before the chat in the chosen session. It gives 0 when that
		// session has no navigation list.
		return session != null && session.prechat_navigates != null ? session.prechat_navigates.size() : 0;
	}

	@Override
	public session.utm getUtm() {
		session session = getSession();
		return session == null ? null : session.getUtm();
	}

	@Override
	public Integer getId() {
		return client_id;
	}



	@Override
	public String getName() {
		// Name fallback: display_name, then client_name, then the Client_Title string formatted
		// with client_id. For example, with both names empty and client_id 42, the result is
		// Client_Title filled with 42.
		if(!JivoStringUtils.isEmpty(display_name)){
			return display_name;
		}
		if(!JivoStringUtils.isEmpty(client_name)){
			return client_name;
		}
		return String.format(JivoApplication.get().getString( R.string.Client_Title), client_id);
	}

	@Override
	public String getImage() {
		return avatar_url;
	}



	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public SocialIntegration getIntegration() {
		return null;
	}

	@Override
	public boolean isSber() {
		return false;
	}

	@Override
	public boolean hasEmail() {
		return false;
	}

	@Override
	public UserState getState() {
		return local_state;
	}

	@Override
	public String getInfo() {
		return "";
	}

	@Override
	public social getSocial() {
		return social;
	}

	@Override
	public int getWidgetId() {
		// widget_id is an Integer unboxed to int, so a null value throws NullPointerException
		// here.
		return widget_id;
	}

	@Override
	public void setState(UserState state) {
		local_state = state;
	}

	@Override
	public boolean isWorkState() {
		return false;
	}

	@Override
	public void setCustomData(List<custom_data> custom_data) {
		this.custom_data = custom_data;
	}

	@Override
	public List<custom_data> getCustomData() {
		return custom_data;
	}

	@Override
	public String getPhone() {
		return phone;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public boolean isSite() {
		return false;
	}

	@Override
	public boolean canReceiveMessages() {
		return false;
	}

	@Override
	public String getPhoneByAgent() {
		return agent_client_phone;
	}

	@Override
	public String getEmailByAgent() {
		return agent_client_email;
	}

	public ArrayList<session> getSessions() {
		return sessions;
	}

	@Override
	public boolean isBlacklisted() {
		if (blacklist != null) {
			// unblockDatetime is compared in seconds. The client counts as blocked only while that
			// time lies strictly in the future. An unblock time equal to now gives false.
			long currentTime = System.currentTimeMillis() / 1000L;
			return blacklist.unblockDatetime > currentTime;
		}
		return false;
	}

	@Override
	public void removeFromBlacklist() {
		if (blacklist != null) {
			long currentTime = System.currentTimeMillis() / 1000L;
			// Moves the unblock time to now, so the strict comparison in isBlacklisted returns
			// false from then on. With no blacklist object, nothing changes.
			blacklist.unblockDatetime = currentTime;
		}
	}

	@Override
	public session getSession() {
		// The first server session wins. Otherwise a session is built from the loose fields and
		// cached. Changes made to those fields after the first build are not seen, except through
		// the shared geoip reference.
		if (sessions != null && sessions.size() != 0) {
			return sessions.get(0);
		}
		if (sessionFromChatserver == null) {
			createSessionFromChatServer();
		}
		return sessionFromChatserver;
	}

	/* Сессия из полей трекинга, полученных от чат-сервера */
	private void createSessionFromChatServer() {
		// Copies geoip and the five utm values. The ip field is not copied, which is why getIp
		// reads the client's own ip first.
		sessionFromChatserver = new session();
		sessionFromChatserver.geoip = geoip;
		sessionFromChatserver.utm = new session.utm();
		sessionFromChatserver.utm.campaign = campaign;
		sessionFromChatserver.utm.content = content;
		sessionFromChatserver.utm.keyword = keyword;
		sessionFromChatserver.utm.medium = medium;
		sessionFromChatserver.utm.source = source;
	}

	public void setPrechatNavigation(ArrayList<session.prechat_navigate> navigation) {
		// Navigation is stored on the built session. getSession returns that session only when
		// sessions is null or empty, so only in that case does the navigation reach
		// getNavigatedCount.
		if (sessionFromChatserver == null) {
			createSessionFromChatServer();
		}
		sessionFromChatserver.prechat_navigates = navigation;
	}

	/**
	 * Loose tracking fields that createSessionFromChatServer copies into the built session.
	 * getGeoip also checks geoip directly before asking any session.
	 */
	session.geoip geoip;
	private session sessionFromChatserver;
	String campaign;
	String content;
	String medium;
	String source;
	String keyword;

	@Override
	public int getVisitsCount() {
		// A missing visit count reads as 0.
		return visits_count == null ? 0 : visits_count;
	}

	@Override
	public String getCountry_code() {
		session.geoip geoip = getGeoip();
		return geoip == null ? null : geoip.getCountry_code();
	}

	private session.geoip getGeoip() {
		// The client's own geoip is preferred over the one in the chosen session. Every location
		// getter below relies on this order.
		if (geoip != null) {
			return geoip;
		}
		session session = getSession();
		return session != null ? session.getGeoip() : null;
	}

	@Override
	public String getRegion() {
		session.geoip geoip = getGeoip();
		return geoip == null ? null : geoip.getRegion();
	}

	@Override
	public String getCountry() {
		session.geoip geoip = getGeoip();
		return geoip == null ? null : geoip.getCountry();
	}

	@Override
	public String getOrganization() {
		session.geoip geoip = getGeoip();
		return geoip == null ? null : geoip.getOrganization();
	}



	@Override
	public String getIp() {
		// The client's own ip is used unless JivoStringUtils reports it empty. Otherwise the ip
		// comes from the chosen session, which is null for a built session.
		if (!JivoStringUtils.isEmpty(ip)) {
			return ip;
		}
		session session = getSession();
		return session == null ? null : session.getIp();
	}

	@Override
	public String getCity() {
		session.geoip geoip = getGeoip();
		return geoip == null ? null : geoip.getCity();
	}


	ArrayList<client.external_id> external_ids; // Идентификаторы клиента из внешних источников
	String ip;                                  // IP адресс посетителя

	@Override
	public IReminderBody getReminderData() {
		if (reminderData != null) {
			return reminderData;
		}
		return reminder;
	}

	@Nullable
	public List<RestReminderData> getReminders() {
		return reminders;
	}

	@Override
	public List<String> getEmails() {
		// Returns an immutable empty list when there are no contacts. Otherwise it keeps the
		// contact values whose type equals "email". A contact with a null type throws
		// NullPointerException.
		if (contacts == null || contacts.isEmpty()) {
			return Collections.emptyList();
		}
		List<String> result = new ArrayList<>(contacts.size());
		for (Contact contact : contacts) {
			if (contact.getContactType().equals("email")) {
				result.add(contact.getContact());
			}
		}
		return result;
	}

	@Override
	public List<String> getPhones() {
		if (contacts == null || contacts.isEmpty()) {
			return Collections.emptyList();
		}
		List<String> result = new ArrayList<>(contacts.size());
		for (Contact contact : contacts) {
			// Same filter as getEmails, but for contacts of type "phone".
			if (contact.getContactType().equals("phone")) {
				result.add(contact.getContact());
			}
		}
		return result;
	}

	RestReminderData reminder;

	@Override
	public Integer getStartupSeconds() {
		return null;
	}

	/**
	 * Tracking data for one visit: location, creation time, ip, utm tags and the pages visited
	 * before the chat.
	 */
	public static class session {
		public geoip geoip;
		Integer created_ts;
		String ip;
		utm utm;
		public ArrayList<prechat_navigate> prechat_navigates;

		public Integer getCreated_ts() {
			return created_ts;
		}

		public String getIp() {
			return ip;
		}

		public utm getUtm() {
			return utm;
		}

		public ArrayList<prechat_navigate> getPrechat_navigates() {
			return prechat_navigates;
		}

		public geoip getGeoip() {
			return geoip;
		}

		public static class utm {
			private String source;
			private String keyword;
			private String campaign; // utm_campaign
			private String medium;
			private String content;

			/**
			 * Static flag shared by every utm instance. When true, the getters return the raw
			 * values. Like any static boolean, it starts false.
			 */
			private static boolean NOT_NEED_DECODE;

			/**
			 * URL-decodes the value as UTF-8 on every call, with no caching. For example,
			 * "spring%20sale" becomes "spring sale" and "a+b" becomes "a b". A null or empty value
			 * is returned unchanged. On a decoding error the error is logged and the raw value is
			 * returned.
			 */
			private String decode(String str) {
				if (NOT_NEED_DECODE) {
					return str;
				}
				if (TextUtils.isEmpty(str)) {
					return str;
				}
				try {
					return URLDecoder.decode(str, "UTF-8");
				} catch (Exception e) {
					Timber.e(e);
					return str;
				}
			}

			public String getSource() {
				return decode(source);
			}

			public String getKeyword() {
				return decode(keyword);
			}

			public String getCampaign() {
				return decode(campaign);
			}

			public String getMedium() {
				return decode(medium);
			}

			public String getContent() {
				return decode(content);
			}
		}

		/**
		 * One page visited before the chat. The visit time is kept as a string.
		 */
		public static class prechat_navigate {
			String url;
			String title;
			String time;

			public String getUrl() {
				return url;
			}

			public String getTitle() {
				return title;
			}

			public String getTime() {
				return time;
			}
		}

		public static class geoip {
			String country;
			String region;
			String city;
			String organization;
			String country_code;

			public String getCountry() {
				return country;
			}

			public String getRegion() {
				return region;
			}

			public String getCity() {
				return city;
			}

			public String getOrganization() {
				return organization;
			}

			public String getCountry_code() {
				return country_code;
			}
		}
	}

	public static class external_id {
		String widget_id;
		String ext_id;
	}

	/**
	 * Replaced as a whole by setCustomData and returned as is by getCustomData.
	 */
	public List<custom_data> custom_data;

	public static class social {
		public ArrayList<photo> photos;
		public ArrayList<photo> social_profiles;

		public static class photo {
			public String type_name;
			public String url;
		}
	}

	public static class custom_data {
		String title;
		String content;
		String link;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getLink() {
			return link;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}

	/**
	 * Blacklist record whose datetime fields are Unix seconds, as compared in isBlacklisted.
	 */
	public static final class Blacklist {
		public @SerializedName("agent_id") long agentId;
		public @SerializedName("block_datetime") long blockDatetime;
		public @SerializedName("ip_address") long ipAddress;
		public @SerializedName("unblock_datetime") long unblockDatetime;
	}
}
