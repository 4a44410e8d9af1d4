/*
 * Lists message statuses keyed by code. forStringValue ignores case and returns UNKNOWN for null
 * or unmatched codes, while is compares case-sensitively, so "SEEN" resolves to SEEN yet
 * SEEN.is("SEEN") is false.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public enum MessageStatusType {
    UNKNOWN("unknown"), LOCAL_UNSENT("local_unsent"), LOCAL_SENDING("local_sending"), LOCAL_DELIVERED("local_delivered") , LOCAL_ERROR("local_error"),
    SENT("sent"), RECEIVED("received"), DELIVERED("delivered"), SEEN("seen");

    private final String status;

    MessageStatusType(String status){
        this.status = status;
    }

    public boolean is(String status) {
        return this.status.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public static MessageStatusType forStringValue(String status) {
        for (MessageStatusType st : values())
            if (st.status.equalsIgnoreCase(status))
                return st;
        return UNKNOWN;
    }
}
