/*
 * Wraps two archive search endpoints in static methods that block on Retrofit's execute() and
 * return the parsed body. A Retrofit proxy for the nested Interface is built once from ApiRest's
 * factory, and both calls take the site id from JivoApplication. isEnabled reports the site's
 * archive_enabled flag. search turns a SearchParams into query parameters. The response classes
 * expose their fields to callers in the same package, which read ok, total, grand_total, latest,
 * last_id and hits directly.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("WeakerAccess")
public class ApiArchive {

    /**
     * Built on the first getInterface call and reused after that, so every later call keeps the
     * proxy made by the factory returned at that time.
     */
    private static Interface INSTANCE;

    private static Interface getInterface() {
        ApiRest apiInstance = ApiRest.getInstance();
        if (INSTANCE == null) {
            INSTANCE = apiInstance.Factory().create(Interface.class);
        }
        return INSTANCE;
    }

    public static ArchiveEnabledResponse isEnabled() throws IOException {
        Call<ArchiveEnabledResponse> call = getInterface().isEnabled(JivoApplication.getSiteId());
        Response<ArchiveEnabledResponse> response = call.execute();
        Api.check(response);
        // The body is returned without an isSuccessful check, so the caller must handle a null
        // body as well as an ok value of false.
        return response.body();
    }

    public static ArchiveResponse search(SearchParams searchParams) throws IOException {
        // Each time bound is divided by 1000 with integer division, so 1,700,000,999 becomes
        // 1,700,000. A null bound stays null, and Retrofit leaves a null query value out of the
        // URL.
        Call<ArchiveResponse> call = getInterface().search(JivoApplication.getSiteId(),
                searchParams.getSearchQuery(),
                searchParams.getChannelIds(),
                searchParams.getChatTypes(),
                searchParams.getNonChat(),
                searchParams.getCallTypes(),
                searchParams.getNonCall(),
                searchParams.getAgentIds(),
                JivoStringUtils.doubleToString(searchParams.getOffset()),
                searchParams.getLimit(),
                searchParams.getFrom() == null ? null : searchParams.getFrom() / 1000,
                searchParams.getTo() == null ? null : searchParams.getTo() / 1000,
                searchParams.getLastId());
        Response<ArchiveResponse> response = call.execute();
        Api.check(response);
        // An unsuccessful response gives null, which the data provider records as an ERROR result.
        return response.isSuccessful() ? response.body() : null;
    }

    interface Interface {

        @GET("/api/1.0/search/sites/{siteId}/enabled")
        Call<ArchiveEnabledResponse> isEnabled(@Path("siteId") Integer siteId);

        @GET("/api/1.0/search/sites/{siteId}/chats")
        Call<ArchiveResponse> search(@Path("siteId") Integer siteId,
                                     @Query("query") String searchText,
                                     @Query("channel_ids[]") Integer[] channelIds,
                                     @Query("chat_types[]") String[] chatTypes,
                                     @Query("chat_types") String nonChat,
                                     @Query("call_types[]") String[] callTypes,
                                     @Query("call_types") String nonCall,
                                     @Query("agent_ids[]") Integer[] agentIds,
                                     @Query("offset") String offset,
                                     @Query("limit") int limit,
                                     @Query("period_from") Long from,
                                     @Query("period_to") Long to,
                                     @Query("last_id") String lastId);
    }

    public static class ArchiveEnabledResponse  {
        boolean ok;
        protected boolean archive_enabled;

        public boolean isArchiveEnabled() {
            return archive_enabled;
        }
    }

    public static class ArchiveResponse {
        boolean ok;
        int total;
        List<ArchiveEntity> hits;
        int grand_total;
        Double latest;
        String last_id;
    }
}
