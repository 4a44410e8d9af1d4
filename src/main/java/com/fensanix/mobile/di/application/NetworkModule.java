/*
 * Builds the HTTP stack: a Gson converter with custom deserializers, a string-keyed interceptor
 * map, and one shared OkHttpClient. From these it makes a Gson Retrofit whose calls go through the
 * LiveData call adapter, and that Retrofit serves most of the API interfaces. Five APIs instead
 * get their own Retrofit on the same client, with a Moshi converter and no custom call adapter.
 * WsApi differs again: each injection builds its own OkHttpClient and Retrofit against the service
 * root. Keyed interceptors are picked out by name when clients are assembled, so a new map key
 * outside the skip lists lands in both clients.
 */
package com.fensanix.mobile.di.application;

import async.Schedulers;

import com.google.gson.GsonBuilder;
import com.fensanix.agentapp.app.network.JivoHttpLoggingInterceptor;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.SocketMessage;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.network.api.AgentsApi;
import com.fensanix.mobile.network.api.BotApi;
import com.fensanix.mobile.network.api.ChatsApi;
import com.fensanix.mobile.network.api.ClientApi;
import com.fensanix.mobile.network.api.MediaApi;
import com.fensanix.mobile.network.api.SettingsApi;
import com.fensanix.mobile.network.api.TasksApi;
import com.fensanix.mobile.network.api.TeamChatsApi;
import com.fensanix.mobile.network.api.WidgetsRestApi;
import com.fensanix.mobile.network.api.WsApi;
import com.fensanix.mobile.network.retrofit.ApiResponse;
import com.fensanix.mobile.network.retrofit.ApiResponseFactory;
import com.fensanix.mobile.network.retrofit.AppInstanceInterceptor;
import com.fensanix.mobile.network.retrofit.AuthAuthenticator;
import com.fensanix.mobile.network.retrofit.AuthInterceptor;
import com.fensanix.mobile.network.retrofit.DevServerInterceptor;
import com.fensanix.mobile.network.retrofit.DistrictInterceptor;
import com.fensanix.mobile.network.retrofit.LiveDataCallAdapterFactory;
import com.fensanix.mobile.network.retrofit.SocketMessageTypeDeserializer;
import com.fensanix.mobile.network.retrofit.UserAgentInterceptor;
import com.fensanix.mobile.network.retrofit.WsServerInterceptor;
import com.fensanix.mobile.network.retrofit.converters.IntArrayConverterFactory;
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer;
import com.fensanix.mobile.network.retrofit.deserializer.MessageTypeDeserializer;
import com.fensanix.mobile.ui.profile.api.AccountApi;
import com.fensanix.status.api.AgentStatusApi;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import network.AiRestApi;
import network.AiSettingsRestApi;
import network.EulaRestApi;
import network.TopicsRestApi;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import timber.log.Timber;

@dagger.Module
@SuppressWarnings("unused")
public class NetworkModule {
    /**
     * Every Retrofit here except WsApi's uses this base. The trailing slash is required because
     * Retrofit only accepts base URLs with path segments when they end in one, and relative
     * endpoint paths then resolve under the api path.
     */
    private static final String BASE_URL = "https://api.chatservice.example/api/1.0/";
    private static final JivoHttpLoggingInterceptor.Level LOG_LEVEL = JivoHttpLoggingInterceptor.Level.BASIC;
    /**
     * Both timeouts are in seconds, applied through TimeUnit.SECONDS to the shared client and to
     * every WsApi client alike.
     */
    private static final long READ_TIMEOUT = 30;
    private static final long CONNECT_TIMEOUT = 30;

    /**
     * Unscoped, so each injection gets a new Gson instance. Boxed and primitive boolean need
     * separate registrations because Gson looks them up as distinct types, and setLenient lets
     * Gson accept loosely formed JSON.
     */
    @Provides
    public Converter.Factory provideConverter() {
        return GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer())
                .registerTypeAdapter(boolean.class, new BooleanTypeDeserializer())
                .registerTypeAdapter(Message.class, new MessageTypeDeserializer())
                .registerTypeAdapter(SocketMessage.class, new SocketMessageTypeDeserializer())
                .setLenient()
                .create()
        );
    }

    @Provides
    public DistrictInterceptor provideDistrictInterceptor(SharedStorage sharedStorage){
        return new DistrictInterceptor(sharedStorage);
    }

    /**
     * Contributed to the interceptor map under Dev. Both client builders skip this key in their
     * loops.
     */
    @Provides
    @IntoMap
    @StringKey("Dev")
    public Interceptor provideDevInterceptor(SharedStorage sharedStorage) {
        return new DevServerInterceptor(sharedStorage);
    }

    @Provides
    @IntoMap
    @StringKey("Log")
    public Interceptor provideLoggingInterceptor() {
        // Each log line goes to Timber at info level under the OkHttp tag.
        JivoHttpLoggingInterceptor interceptor = new JivoHttpLoggingInterceptor(s -> Timber.tag("OkHttp").i(s));
        interceptor.setLevel(LOG_LEVEL);
        return  interceptor;
    }

    @Provides
    @IntoMap
    @StringKey("AppInstance")
    public Interceptor provideAppInstanceInterceptor() {
        return  new AppInstanceInterceptor();
    }

    @Provides
    @IntoMap
    @StringKey("UserAgent")
    public Interceptor provideUserAgentInterceptor() {
        return new UserAgentInterceptor();
    }

    /**
     * Singleton, so the shared client and every WsApi client reuse one AuthInterceptor backed by
     * the AuthRepository.
     */
    @Provides @Singleton
    public AuthInterceptor provideAuthInterceptor(AuthRepository authRepository) {
        return new AuthInterceptor(authRepository);
    }

    /**
     * OkHttp calls the authenticator when a response challenges for credentials, such as a 401.
     * Only the shared client installs it; the WsApi client sets none.
     */
    @Provides @Singleton
    public Authenticator provideAuthenticator(AuthRepository authRepository) {
        return new AuthAuthenticator(authRepository);
    }

    /**
     * Application interceptors run in the order added. districtInterceptor comes first, then every
     * map entry except Dev, Log and UserAgent in map order (AppInstance among them), then
     * authInterceptor. Log comes last, so it records requests after all other changes. The map
     * must hold Log and UserAgent, which this module contributes.
     */
    @Provides @Singleton
    public OkHttpClient provideOkHttpClient(Map<String, Interceptor> interceptors, AuthInterceptor authInterceptor, Authenticator authenticator, DistrictInterceptor districtInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(districtInterceptor)
                .authenticator(authenticator);

        // As a network interceptor, UserAgent runs after all application interceptors, once for
        // each actual network request, including redirects and retries.
        clientBuilder.addNetworkInterceptor(interceptors.get("UserAgent"));

        for (Map.Entry<String, Interceptor> entry : interceptors.entrySet()) {
            if (entry.getKey().equals("Dev") ||
                    entry.getKey().equals("Log") ||
                    entry.getKey().equals("UserAgent")) {
                continue;
            }
            clientBuilder.addInterceptor(entry.getValue());
        }

        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(interceptors.get("Log"));

        return clientBuilder.build();
    }

    /**
     * Unscoped, so each provideCallAdapter call gets a new ApiResponseFactory.
     */
    @Provides
    public ApiResponse.Factory provideResponseFactory() {
        return new ApiResponseFactory();
    }

    @Provides
    public CallAdapter.Factory provideCallAdapter(Schedulers schedulers, ApiResponse.Factory responseFactory) {
        return new LiveDataCallAdapterFactory(schedulers, responseFactory);
    }

    @Provides @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Converter.Factory converter, CallAdapter.Factory callAdapter) {
        // Converter order matters. Retrofit asks each factory in turn, so IntArrayConverterFactory
        // claims the types it supports before the Gson converter sees them, since Gson accepts any
        // type.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(IntArrayConverterFactory.create())
                .addConverterFactory(converter)
                .addCallAdapterFactory(callAdapter)
                .build();
    }

    /**
     * Each API here is created once from the shared Gson Retrofit, so all of them share its
     * client, base URL and LiveData call adapter.
     */
    @Provides @Singleton
    public ChatsApi provideChatsApi(Retrofit retrofit) {
        return retrofit.create(ChatsApi.class);
    }

    @Provides @Singleton
    public SettingsApi provideSettingsApi(Retrofit retrofit) {
        return retrofit.create(SettingsApi.class);
    }

    @Provides @Singleton
    public AgentsApi provideAgentsApi(Retrofit retrofit) {
        return retrofit.create(AgentsApi.class);
    }

    @Provides @Singleton
    public TeamChatsApi provideTeamChatsApi(Retrofit retrofit) {
        return retrofit.create(TeamChatsApi.class);
    }

    @Provides @Singleton
    public BotApi provideBotApi(Retrofit retrofit) {
        return retrofit.create(BotApi.class);
    }

    @Provides @Singleton
    public TasksApi provideTasksApi(Retrofit retrofit) {
        return retrofit.create(TasksApi.class);
    }

    @Provides @Singleton
    public ClientApi provideClientApi(Retrofit retrofit) {
        return retrofit.create(ClientApi.class);
    }

    @Provides @Singleton
    public AiRestApi provideAiRestApi(Retrofit retrofit) {
        return retrofit.create(AiRestApi.class);
    }

    @Provides @Singleton
    public MediaApi provideMediaApi(Retrofit retrofit) {
        return retrofit.create(MediaApi.class);
    }

    @Provides @Singleton
    public WidgetsRestApi provideWidgetsRestApi(Retrofit retrofit) {
        return retrofit.create(WidgetsRestApi.class);
    }

    /**
     * Builds a separate Retrofit with Moshi on the same client and base URL. No call adapter
     * factory is added, so this interface can only use return types that Retrofit supports by
     * default.
     */
    @Provides @Singleton
    public AgentStatusApi provideAgentStatusApi(OkHttpClient okHttpClient) {
        Retrofit retrofitAgentStatus = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        return retrofitAgentStatus.create(AgentStatusApi.class);
    }

    /**
     * Same setup as provideAgentStatusApi: its own Moshi Retrofit over the shared client.
     */
    @Provides @Singleton
    public EulaRestApi provideEulaApi(OkHttpClient okHttpClient) {
        Retrofit retrofitEula = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        return retrofitEula.create(EulaRestApi.class);
    }

    @Provides @Singleton
    public AiSettingsRestApi provideAiSettingsApi(OkHttpClient okHttpClient) {
        Retrofit retrofitAgentStatus = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        return retrofitAgentStatus.create(AiSettingsRestApi.class);
    }

    @Provides @Singleton
    public TopicsRestApi provideTopicsApi(OkHttpClient okHttpClient) {
        Retrofit retrofitAgentStatus = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        return retrofitAgentStatus.create(TopicsRestApi.class);
    }

    /**
     * The same Moshi setup is repeated for AccountApi. These five builders are independent of one
     * another, so changing the injected Gson converter does not affect them.
     */
    @Provides @Singleton
    public AccountApi provideAccountApi(OkHttpClient okHttpClient) {
        Retrofit retrofitAccount = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        return retrofitAccount.create(AccountApi.class);
    }

    /**
     * Unscoped, so every injection builds a new OkHttpClient and Retrofit. Unlike the shared
     * client, this one sets no authenticator and adds WsServerInterceptor. AppInstance is fixed
     * right after WsServerInterceptor instead of taking its map position.
     */
    @Provides
    public WsApi provideWsApi(Map<String, Interceptor> interceptors, Converter.Factory converter, CallAdapter.Factory callAdapter, AuthInterceptor authInterceptor, DistrictInterceptor districtInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(districtInterceptor)
                .addNetworkInterceptor(new UserAgentInterceptor())
                .addInterceptor(new WsServerInterceptor())
                .addInterceptor(new AppInstanceInterceptor());

        // Dev is skipped, and AppInstance and UserAgent are skipped because they are added
        // explicitly above. Log and any other map entries are added as application interceptors
        // after the explicit ones above, in map order. All of them run before authInterceptor.
        for (Map.Entry<String, Interceptor> entry : interceptors.entrySet()) {
            if (entry.getKey().equals("Dev") ||
                    entry.getKey().equals("AppInstance") ||
                    entry.getKey().equals("UserAgent")) {
                continue;
            }
            clientBuilder.addInterceptor(entry.getValue());
        }

        clientBuilder.addInterceptor(authInterceptor);

        // The base is the service root without the api path, so WsApi endpoints resolve against
        // the host, not against BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatservice.example")
                .client(clientBuilder.build())
                .addConverterFactory(converter)
                .addCallAdapterFactory(callAdapter)
                .build();

        return retrofit.create(WsApi.class);
    }

    /**
     * A runtime-retained javax.inject qualifier that distinguishes bindings of the same type by a
     * string value.
     */
    @Qualifier
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Name {
        String value() default "";
    }
}
