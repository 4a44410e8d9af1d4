/*
 * Exercises the application's repositories, Room and interceptors over REST against a
 * StandInServer started inside each test. signIn resets the telemetry client, points storage at
 * the server and authenticates; after that, each test calls a repository and uses await to block
 * on its LiveData Resource until it is no longer loading. Results are checked in Room, in
 * repository caches or on the server itself. The token tests age the stored token or let it expire
 * to force the refresh path. The interceptor test records rewritten URLs without any network.
 */
package com.fensanix.mobile.network

import androidx.lifecycle.LiveData
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.ApiTelemetry
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.analytics.TelemetryBinder
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.model.repository.auth.AuthRepositoryImpl
import com.fensanix.mobile.model.repository.media.MediaType
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.retrofit.DevServerInterceptor
import com.fensanix.mobile.network.retrofit.DistrictInterceptor
import com.fensanix.standin.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** REST through the app's Dagger-built Retrofit APIs, interceptors and authenticator, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class RestTest {
    private var server = StandInServer()
    /**
     * Read on every use, so it follows the application Robolectric creates for the current test.
     */
    private val app get() = JivoApplication.get()

    @After
    fun stopService() = server.shutdown()

    private fun signIn(service: StandInServer) {
        // The statistics client is a process-wide singleton built on the first application's settings; each
        // test has a new application, so it is built anew on this one's.
        Class.forName("com.fensanix.agentapp.app.analytics.ApiTelemetry\$InnerApi").getDeclaredField("INSTANCE_RETROFIT")
            .apply { isAccessible = true }.set(null, null)
        // Built after the reset, so telemetry goes out with this application's settings; the
        // refresh test reads these events back from the server.
        Herald.init(ApiTelemetry(), TelemetryBinder.BasicBinder("launch"))
        server = service
        server.start()
        // An endpoint holding a full URL sends requests straight to that host; the last
        // interceptor case below shows this rewrite.
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        val result = await(app.authRepository.auth("anna@demo.test", "Passw0rd!"))
        assertEquals(Resource.STATE_SUCCESS, result.state)
    }

    /** Idles the main looper until the resource leaves the loading state. */
    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        data.observeForever { last = it }
        SignedInApp.waitFor { last.let { it != null && it.state != Resource.STATE_LOADING } }
        // Returns only a finished state; a timeout, or a last value still loading, fails the test
        // and shows that last value.
        return last?.takeIf { it.state != Resource.STATE_LOADING } ?: throw AssertionError("no answer, last $last")
    }

    /** Waits for the single io thread to run what was queued before. */
    private fun drainIo() {
        val done = java.util.concurrent.CountDownLatch(1)
        // The executor runs tasks in order, so once this marker runs, everything queued before it
        // has finished.
        app.mSchedulers.io.execute { done.countDown() }
        done.await()
    }

    @Test
    fun agentsAndGroupsLoadedOverRestLandInRoomAndRepositories() {
        signIn(StandInServer())
        assertEquals(Resource.STATE_SUCCESS, await(app.mAgentRepository.loadAgents()).state)
        // The synchronous DAO query runs on the io executor, since Room refuses queries on the
        // main thread by default.
        val agents = app.mSchedulers.io.let { io ->
            java.util.concurrent.CompletableFuture.supplyAsync({ app.mAppDatabase.agentDao().getAgentsSync() }, io).get()
        }.associateBy { it.id }
        assertEquals(setOf(1L, 2L, 3L), agents.keys)
        assertEquals("Boris Agent", agents.getValue(2L).name)
        assertEquals("+15550000001", agents.getValue(1L).phone)
        // Anything the load queued on io has run before the repository's name lookup is read.
        drainIo()
        assertEquals("Carla", app.mAgentRepository.getAgentNameSync(3L))

        val groups = await(app.mGroupsRepository.loadGroups()).data
        assertEquals(listOf("Sales", "Support"), groups.map { it.name })
        assertEquals(listOf(1L, 3L), groups.first().agentIds)
    }

    @Test
    fun chatListsAndGroupChatsLoadIntoTheChatsRepositoryAsChatModels() {
        signIn(StandInServer())
        assertEquals(Resource.STATE_SUCCESS, await(app.mChatsRepository.loadChatsList("my")).state)
        assertEquals(Resource.STATE_SUCCESS, await(app.mChatsRepository.loadChatsList("inbox")).state)
        assertEquals(Resource.STATE_SUCCESS, await(app.mChatsRepository.loadGroups()).state)
        // Lets main-thread postings of the chat models land before value is read below.
        ShadowLooper.idleMainLooper()

        val mine = app.mChatsRepository.getChat(1001).value!!
        assertEquals(101L, mine.clientId)
        assertEquals(listOf(1L), mine.agentIds)
        // The client lookup returns the same model as the chat-id lookup.
        assertEquals(mine, app.mChatsRepository.getChatForClient(101))
        assertEquals(102L, app.mChatsRepository.getChat(1002).value!!.clientId)
        // groupsList holds chat ids only; the group's details come through getChat.
        assertEquals(listOf(3001L), app.mChatsRepository.groupsList.value)
        val group = app.mChatsRepository.getChat(3001).value!!
        assertEquals("General", group.title)
        assertTrue(group.isGroup)
    }

    @Test
    fun expiredTokenIsRefreshedOnTheFirst401AndTheRequestRetried() {
        // Tokens from this server expire after one second; the 2.1 s sleeps below outlast that.
        signIn(StandInServer.withTokenTtl(1))
        val first = app.authRepository.state.token
        // The token was saved ten minutes ago (too old to be resent as "just refreshed", too young for the
        // refresh ahead of time) and has expired on the service.
        val field = AuthRepositoryImpl::class.java.getDeclaredField("_state").apply { isAccessible = true }
        // _state is private, so it is swapped by reflection with a copy saved 600,000 ms ago;
        // renaming the field breaks this test.
        field.set(app.authRepository, app.authRepository.state.copy(tokenUpdateLocalTime = System.currentTimeMillis() - 10 * 60_000))
        Thread.sleep(2_100)

        val groups = await(app.mGroupsRepository.loadGroups())
        assertEquals(Resource.STATE_SUCCESS, groups.state)
        assertEquals(2, groups.data.size)
        assertNotEquals(first, app.authRepository.state.token)
        // The update time is recent, so it was set by the refresh rather than by the copy made ten
        // minutes back.
        assertTrue(System.currentTimeMillis() - app.authRepository.state.tokenUpdateLocalTime < 60_000)
        // The refresh is reported to telemetry through Herald.
        SignedInApp.waitFor { "auth/refresh_token_success" in server.telemetryEvents() }
        assertTrue(server.telemetryEvents().toString(), server.telemetryEvents().containsAll(listOf("auth/refresh_token_init", "auth/refresh_token_success")))
    }

    @Test
    fun aTokenThatExpiresSoonAfterSignInIsRefreshedNotResent() {
        signIn(StandInServer.withTokenTtl(1))
        val first = app.authRepository.state.token
        // Saved just now, the token has already expired on the service: resending it would be refused again.
        Thread.sleep(2_100)

        val groups = await(app.mGroupsRepository.loadGroups())
        assertEquals(Resource.STATE_SUCCESS, groups.state)
        // A different token proves the request was retried after a refresh and not by resending
        // the old token.
        assertNotEquals(first, app.authRepository.state.token)
    }

    @Test
    fun audioPreviewIsReadAsOneUnsignedAmplitudePerByte() {
        signIn(StandInServer())
        // A waveform preview as the service stores it beside a voice message.
        val url = "http://" + server.hostAndPort() + "/media/previews/voice-1.wave"
        // The preview is stored by PUT straight on the server: four bytes, two of them negative as
        // signed bytes.
        OkHttpClient().newCall(Request.Builder().url(url).put(byteArrayOf(0, 127, -128, -1).toRequestBody()).build()).execute().close()

        // The empty preview shows while loading, then the amplitudes.
        var amplitudes = intArrayOf()
        // A null payload while loading is mapped to an empty array, so waitFor keeps polling.
        app.mediaRepository.getAudioPreview(url).observeForever { amplitudes = it.data ?: intArrayOf() }
        SignedInApp.waitFor { amplitudes.isNotEmpty() }
        // Read unsigned: -128 becomes 128 and -1 becomes 255, while 0 and 127 stay as they are.
        assertEquals(listOf(0, 127, 128, 255), amplitudes.toList())
    }

    @Test
    fun storiesAreTypedByTheirHeadAnswers() {
        signIn(StandInServer())
        // A photo story and a video story, asked one after the other (the second over the first's connection).
        val types = listOf("image/jpeg", "video/mp4").map { type ->
            val url = "http://" + server.hostAndPort() + "/media/stories/" + type.replace('/', '.')
            OkHttpClient().newCall(Request.Builder().url(url).put(byteArrayOf(1, 2, 3).toRequestBody(type.toMediaType())).build()).execute().close()
            var media: MediaType = MediaType.Initial
            // A null payload keeps the previous type, so the loop waits for the typed answer and
            // not an intermediate state.
            app.mediaRepository.getInstagramMedia(url).observeForever { media = it.data?.type ?: media }
            SignedInApp.waitFor { media != MediaType.Initial }
            media
        }
        assertEquals(listOf(MediaType.Image, MediaType.Video), types)
    }

    /** What the service holds for the signed-in agent's "receive calls on mobile" setting. */
    private fun serviceCallsMobile(): Boolean {
        val request = Request.Builder().url(server.url() + "sites/1/agents/1/settings")
            .header("Authorization", app.authRepository.state.token).build()
        // The raw token is sent as Authorization; the body's agent.calls_mobile is the setting
        // read.
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return com.google.gson.JsonParser.parseString(body).asJsonObject.getAsJsonObject("agent").get("calls_mobile").asBoolean
    }

    @Test
    fun receiveCallsTogglesAreDebouncedIntoTheLastSettingSent() {
        signIn(StandInServer())
        // An empty observer keeps the profile LiveData active while the toggles run.
        app.mProfileRepository.profile.observeForever { }
        assertTrue(serviceCallsMobile())
        app.mProfileRepository.receiveCalls(false)
        app.mProfileRepository.receiveCalls(true)
        app.mProfileRepository.receiveCalls(false)
        // All three toggles fall within this 300 ms of main-looper time.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(200)
        // 500 ms after the toggles the server still holds true, so none of them has been sent yet.
        assertTrue(serviceCallsMobile())

        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Polls up to 300 times, idling the main looper and sleeping 10 ms whenever the server
        // still reads true; the assertion then requires that only the last toggle, false, reached
        // the server.
        repeat(300) { if (serviceCallsMobile()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(false, serviceCallsMobile())
    }

    /** The region and dev-server host rules, on a chain that records where each request would go. */
    @Test
    fun districtAndDevServerInterceptorsRewriteTheHost() {
        val storage: SharedStorage = app.mStorage
        val seen = mutableListOf<String>()
        // The final lambda records each URL after both rewriting interceptors and answers 200
        // itself, so no request leaves the process.
        val client = OkHttpClient.Builder()
            .addInterceptor(DevServerInterceptor(storage))
            .addInterceptor(DistrictInterceptor(storage))
            .addInterceptor { chain ->
                seen += chain.request().url.toString()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
        fun go(url: String) = client.newCall(Request.Builder().url(url).build()).execute().close()

        storage.devServer = ""
        // Endpoint eu: the base API host is rewritten to its eu host.
        storage.endpoint = "eu"
        go("https://api.vendor.example/api/1.0/timezones")
        // Endpoint ru: the eu host is rewritten back to the base host.
        storage.endpoint = "ru"
        go("https://api.vendor-eu.example/api/1.0/timezones")
        // A host outside the API's passes unchanged.
        go("https://api.other.test/x")
        // A dev-server name takes precedence here: the base host becomes that name's dev host,
        // even with endpoint ru.
        storage.devServer = "kit"
        go("https://api.vendor.example/api/1.0/timezones")
        storage.devServer = ""
        // An endpoint URL replaces scheme, host and port while keeping path and query.
        storage.endpoint = "http://localhost:8123"
        go("https://api.vendor.example/api/1.0/timezones?a=1")

        assertEquals(
            listOf(
                "https://api.vendor-eu.example/api/1.0/timezones",
                "https://api.vendor.example/api/1.0/timezones",
                "https://api.other.test/x",
                "https://api.kit.dev.vendor.example/api/1.0/timezones",
                "http://localhost:8123/api/1.0/timezones?a=1",
            ),
            seen
        )
    }
}
