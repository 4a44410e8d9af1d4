/*
 * Carries a chat invoice socket frame whose fields Gson fills from snake_case JSON keys. Only the
 * message id and chat id have getters.
 */
package com.fensanix.agentapp.app.chat.socket;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class Invoice extends SocketFrame {
    public static final String NAME = "chat_invoice";
    @SerializedName("chat_invoice_id")
    int chatInvoiceId;
    @SerializedName("msg_id")
    int msgId;

    /**
     * These have no annotation, so Gson matches them by the JSON keys url and amount.
     */
    String url;
    int amount;
    @SerializedName("invoice_comment")
    String invoiceComment;
    @SerializedName("chat_id")
    int chatId;
    @SerializedName("client_id")
    int clientId;


    public int getMsgId() {
        return msgId;
    }

    public int getChatId() { return chatId; }
}
