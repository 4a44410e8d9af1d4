/*
 * Read-only Gson-mapped body for order messages: text, subject, client phone, client email and an
 * order id held as a string. Renaming a field does not change its JSON key, because SerializedName
 * fixes each key.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

public class OrderBody extends Body {

    @SerializedName("text")
    private String text;

    @SerializedName("subject")
    private String subject;

    @SerializedName("client_phone")
    private String clientPhone;

    @SerializedName("client_email")
    private String clientEmail;

    @SerializedName("order_id")
    private String orderId;

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getText() {
        return text;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }
}
