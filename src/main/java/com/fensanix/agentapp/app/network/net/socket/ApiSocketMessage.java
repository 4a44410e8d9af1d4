/*
 * Minimal Gson model of an incoming socket message, read by ApiSocket only to find the tag that
 * picks its listeners.
 */
package com.fensanix.agentapp.app.network.net.socket;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class ApiSocketMessage{

    @SerializedName("id")
    String id;
    @SerializedName("private_id")
    String privateId;
    @SerializedName("name")
    String name;

    public ApiSocketMessage(){
    }

    /**
     * Prefers private_id when it is non-empty, otherwise id, which may be null; for example,
     * private_id "" with id "7" gives "7".
     */
    public @Nullable
    String getId(){
        if(!TextUtils.isEmpty(privateId))
            return privateId;
        return id;
    }
}
