package com.fensanix.agentapp.app.interfaces.model.server;

/**
 * Options are Integer so that an option missing from the payload stays null. Unboxing one without
 * a null check throws NullPointerException.
 */
public class features { // Список имен и значений опций, доступных агенту
	public Integer jabber;
	public Integer langpack;
	public Integer geoip;
	public Integer no_ad;
	public Integer client_rate;
	public Integer redirect;
	public Integer hide_offline;
	public Integer proactive_invitations; // Включена ли опция Проактивное приглашение
	public Integer typing_insight;        // Включен ли Визуальный просмотр текста клиента и ведущихся переговоров
	public Integer email_logs;
	public Integer avatars;               // Включено ли использование аватаров агентов
	public Integer agent_messaging;       // Включена ли возможность переписки между агентами
	public Integer air_chat_history;      // Доступна ли история переписки клиента
	public Integer regions;
	public Integer visitors_insight;
	public Integer air_spellcheck;
	public Integer translate;
	public Integer crm_integration;
	public Integer blacklist;
	public Integer cobrowse;
	public Integer web_call;
	public Integer page_info;
	public Integer departments;
	public Integer agent_stat;
	public Integer agents_timeline;
	public Integer secure;
	public Integer canned;
	public Integer file_transfer;
	public Integer away;
}
