/*
 * Marks a reminder completed on the server. complete sends a blocking PATCH through a Retrofit
 * interface that is built once from the shared ApiRest factory, checks the response with
 * Api.check, and returns the parsed body.
 */
package com.fensanix.agentapp.app.reminder;

import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public class ApiReminder {
    private static Interface INSTANCE;

    private static Interface getInterface() {
        ApiRest client = ApiRest.getInstance();
        // The interface is created on first use and reused afterwards, but ApiRest.getInstance
        // still runs on every call.
        if (INSTANCE == null) {
            INSTANCE = client.Factory().create(Interface.class);
        }
        return INSTANCE;
    }

    public static ReminderResponse complete(Integer site, Integer client, int reminder) throws IOException {
        // execute blocks on the network, so this must run off the Android main thread; transport
        // failures surface as IOException.
        Response<ReminderResponse> response = getInterface().completeReminder(site, client, reminder).execute();
        Api.check(response);
        return response.body();
    }

    interface Interface {
        @PATCH("sites/{site}/clients/{client}/reminder/{reminder}?status=completed")
        Call<ReminderResponse> completeReminder(@Path("site") Integer site, @Path("client") Integer client,
                                                @Path("reminder") Integer reminder);
    }

    public static class ReminderResponse extends XRes {
    }

}
