/*
 * Dagger module that supplies objects bound to the application instance and pulls in the voice
 * recording, agent status and AI assistant modules. The application passed to the constructor is
 * the Context every provider receives, so the singletons built here hold the application context,
 * not an activity's. The Schedulers and SharedStorage made here are the instances injected into
 * the sound manager, the silent token handler and the canned-phrase setup. The OkHttpClient that
 * provideCannedPhrases needs comes from elsewhere in the graph.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.canned.CannedPhrases;
import com.fensanix.canned.CannedPhrasesDeps;
import com.fensanix.canned.SettingsChecker;
import com.fensanix.canned.telemetry.TelemetryEvents;
import com.fensanix.mobile.di.app.AiAssistantModule;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.notifications.SoundManager;
import com.fensanix.mobile.notifications.SoundManagerPreQ;
import com.fensanix.mobile.notifications.SoundManagerQ;
import com.fensanix.mobile.ui.sdk.GalvenorSdkProxy;
import com.fensanix.mobile.ui.sdk.JivoSdkProxy;
import com.fensanix.mobile.vk.SilentTokenHandler;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import async.Schedulers;
import dagger.Module;
import dagger.Provides;
import galvenor.GalvenorSdk;
import jivo.sdk.JivoSdk;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;

import javax.inject.Singleton;

/**
 * Application-wide bindings that only the application object can give: its context, the executors,
 * the preference storage, and the SDKs and canned-phrase module that the application starts.
 */
@Module(includes = {VoiceRecordingModule.class, AgentStatusModule.class, AiAssistantModule.class})
public class AppModule {

    private final JivoApplication application;

    public AppModule(JivoApplication application) {
        this.application = application;
    }

    // Not scoped, but it returns the same application object each time, so every injection sees
    // one Context.
    @Provides
    public Context provideContext() {
        return application;
    }

    // Being a singleton, this one Schedulers instance is what every provider here that takes
    // Schedulers receives.
    @Provides @Singleton
    public Schedulers provideSchedulers() {
        return new Schedulers();
    }

    // Built over the application context, so the storage lives as long as the application rather
    // than any screen.
    @Provides @Singleton
    public SharedStorage provideSharedStorage(Context context) {
        return new SharedStorage(context);
    }

    /**
     * From Android 10 the sounds go through MediaStore; before that they are copied as files.
     */
    @Provides @Singleton
    public SoundManager provideSoundManager(Context context, SharedStorage storage, Schedulers schedulers) {
        // Only SoundManagerQ receives the storage; the manager for older releases is built without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new SoundManagerQ(context, storage, schedulers);
        }
        return new SoundManagerPreQ(context, schedulers);
    }

    @Provides @Singleton
    public SilentTokenHandler provideSilentTokenHandler(Context appContext, Schedulers schedulers, AuthRepository authRepository) {
        return new SilentTokenHandler(appContext, schedulers, authRepository);
    }

    /**
     * The same options as the sign-in repository builds for its own client.
     */
    @Provides @Singleton
    public GoogleSignInClient provideGoogleSignInClient(Context context) {
        // Besides the default sign-in, the options ask for an ID token and the account email.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, options);
    }

    /**
     * The SDKs register themselves in the ServiceLocator (androidx.startup); the proxies find them there.
     */
    @Provides @Singleton
    public JivoSdk provideJivoSdk() {
        // The proxy is returned typed as the SDK interface, so injected code depends only on
        // JivoSdk.
        return new JivoSdkProxy();
    }

    @Provides @Singleton
    public GalvenorSdk provideGalvenorSdk() {
        return new GalvenorSdkProxy();
    }

    /**
     * Starts the canned-phrase module with what it needs from the host: the shared OkHttp client,
     * the quick-phrases setting and the telemetry events.
     */
    @Provides @Singleton
    public CannedPhrases provideCannedPhrases(Context context, OkHttpClient okHttpClient, SharedStorage storage) {
        // The singleton scope means CannedPhrases.init runs once per component. The deps object
        // answers from the arguments captured by this provider.
        return CannedPhrases.init(new CannedPhrasesDeps() {
            @NonNull @Override
            public OkHttpClient getOkHttpClient() {
                return okHttpClient;
            }

            @NonNull @Override
            public Context getContext() {
                return context;
            }

            @NonNull @Override
            public CoroutineScope getGlobalScope() {
                // GlobalScope is never cancelled, so work the canned-phrase module launches on it
                // is not tied to any screen.
                return GlobalScope.INSTANCE;
            }

            @NonNull @Override
            public SettingsChecker getSettingsChecker() {
                // A method reference, so the quick-phrase setting is read from storage each time
                // the checker is called, not once here.
                return storage::getQuickPhrase;
            }

            @NonNull @Override
            public TelemetryEvents getTelemetry() {
                // Each call builds a new telemetry object, and each of its events is forwarded to
                // Herald.announce.
                return new TelemetryEvents() {
                    @Override
                    public void sendDownloadEvent() {
                        Herald.announce(Announcement.CANNED_PHRASE_DOWNLOAD);
                    }

                    @Override
                    public void sendUploadEvent() {
                        Herald.announce(Announcement.CANNED_PHRASE_UPLOAD);
                    }

                    @Override
                    public void sendUploadFailed(int phraseCount, @NonNull String err) {
                        // The failure event carries the phrase count as its first numeric value
                        // and the error text as its first string value.
                        Herald.announce(Announcement.CANNED_PHRASE_UPLOAD_FAILED.numValue1(phraseCount).strValue1(err));
                    }
                };
            }
        });
    }
}
