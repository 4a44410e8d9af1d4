package com.fensanix.agentapp.app.interfaces.model.server;

/**
 * Agent profile as received from the server. Any field may be null.
 */
public class profile {
	public String phone;
	public Integer agent_id; // Идентификатор агента
	public String display_name; // Имя агента
	public String avatar_url; // URL аватара агента
	public String title; // Настраиваемая подпись агента
	public String agent_phone;
	public String email;
}
