/*
 * Socket request carrying agent-edited contact details for one client. Gson writes the fields
 * under the given snake_case keys, and the constructor sets the inherited name to set_contact_info
 * so the server can tell which command this is.
 */
package com.fensanix.agentapp.app.chat.socket;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class ChangeContactInfo extends NetworkModel {
	public static final String NAME = "set_contact_info";

	@SerializedName("client_id")
    public int clientId;

	@SerializedName("agent_client_name")
    public final String customName;

	@SerializedName("agent_client_phone")
    public final String customPhone;

	@SerializedName("agent_client_email")
    public final String customEmail;

	@SerializedName("description")
    public final String description;

	public ChangeContactInfo(int clientId, String customName, String customPhone, String customEmail, String description) {
		this.clientId = clientId;

		this.customName = customName;
		this.customPhone = customPhone;
		this.customEmail = customEmail;
		this.description = description;

		// Without this, the inherited name would be whatever NetworkModel sets by default, and the
		// request would not be sent as set_contact_info.
		name = NAME;
	}
}
