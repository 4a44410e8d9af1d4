/*
 * Same shape as ChatsListResponse, but the "chats" array is parsed into GroupChat objects;
 * getChats() returns null if the key is missing.
 */
package com.fensanix.mobile.model.pojo.chat;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.Response;

import java.util.ArrayList;

public class GroupChatsListResponse extends Response {

    @SerializedName("chats")
    private ArrayList<GroupChat> mChats;

    public ArrayList<GroupChat> getChats() {
        return mChats;
    }
}
