/*
 * Runs the archive search against the all-chats endpoint for the signed-in site. search turns a
 * SearchParams into the Retrofit query and runs it synchronously through an interface that is
 * built on first use. It returns the parsed body, or null when the response is not successful. The
 * interface and the server URL it was built for are kept in static fields, and the interface is
 * rebuilt when the REST client's server URL changes.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiArchive {

    public static class ArchiveEnabledResponse {
        boolean ok;
        protected boolean archive_enabled;

        public boolean isArchiveEnabled() {
            return archive_enabled;
        }
    }

    /**
     * ArchiveDataProvider reads total, grand_total, last_id, latest and hits into an
     * ArchiveResult, and counts the search as a success only when ok is true.
     */
    public static class ArchiveResponse {
        boolean ok;
        int total;
        int grand_total;
        String last_id;
        Double latest;
        List<ArchiveEntity> hits;
    }

    interface Interface {
        /**
         * Retrofit sends each array parameter as one query entry per element, and leaves out any
         * parameter passed as null.
         */
        @GET("/api/1.0/sites/{siteId}/all-chats")
        retrofit2.Call<ArchiveResponse> search(
                @Path("siteId") Integer siteId,
                @Query("query") String query,
                @Query("channel_ids[]") Integer[] channelIds,
                @Query("chat_types[]") String[] chatTypes,
                @Query("chat_types") String isNotActiveChat,
                @Query("call_types[]") String[] callTypes,
                @Query("call_types") String isNotCall,
                @Query("agent_ids[]") Integer[] agentIds,
                @Query("offset") String offset,
                @Query("limit") int limit,
                @Query("period_from") Long from,
                @Query("period_to") Long to,
                @Query("last_id") String last_id,
                @Query("reminder_types[]") String[] reminderTypes,
                @Query("chat-status") String chatStatus,
                @Query("topic_ids[]") Long[] topicIds
        );

    }

    private static Interface INSTANCE = null;
    private static String serverUrl = null;

    private static Interface getInterface() {
        ApiRest inst = ApiRest.getInstance();
        // The URL comparison ignores case, so a change only in letter case keeps the cached
        // interface. Any other change rebuilds it against the new base URL.
        if (INSTANCE == null || !inst.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = inst.Factory().create(ApiArchive.Interface.class);
            serverUrl = inst.getServerUrl();
        }
        return INSTANCE;
    }

    public static int getSiteId() {
        return (int) JivoApplication.get().authRepository.getSiteId();
    }

    public static ArchiveResponse search(SearchParams searchParam) throws IOException {
        // Period bounds are divided by 1000 using whole-number division, so 90500 becomes 90.
        // getTopicIds() must return a list, because toArray is called on it directly.
        retrofit2.Call<ArchiveResponse> call = getInterface()
                .search(getSiteId(),
                        searchParam.getSearchQuery(),
                        searchParam.getChannelIds(),
                        searchParam.getChatTypes(),
                        searchParam.getNonChat(),
                        searchParam.getCallTypes(),
                        searchParam.getNonCall(),
                        searchParam.getAgentIds(),
                        JivoStringUtils.doubleToString(searchParam.getOffset()),
                        searchParam.getLimit(),
                        searchParam.getFrom() == null? null : searchParam.getFrom() / 1000,
                        searchParam.getTo() == null? null : searchParam.getTo() / 1000,
                        searchParam.getLastId(),
                        searchParam.getReminderTypes(),
                        searchParam.getChatStatus(),
                        searchParam.getTopicIds().toArray(new Long[0])
                        );
        // execute() blocks the calling thread until the response arrives or an IOException is
        // thrown.
        Response<ArchiveResponse> r = call.execute();
        Api.check(r);
        return r.isSuccessful()? r.body() : null;
    }
}
