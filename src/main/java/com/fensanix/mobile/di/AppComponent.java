/*
 * Defines the root, singleton-scoped object graph of the application. It joins the support
 * injection module with modules for the app, database, network, sockets, repositories, formatters,
 * message processing, auth and notification monitoring, plus ActivitiesModule, whose per-screen
 * subcomponents become children of this graph. Dagger implements the interface, and the
 * application passes itself to inject so its fields are filled.
 */
package com.fensanix.mobile.di;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.mobile.di.activities.ActivitiesModule;
import com.fensanix.mobile.di.app.AuthModule;
import com.fensanix.mobile.di.app.NotificationsMonitorModule;
import com.fensanix.mobile.di.application.AppModule;
import com.fensanix.mobile.di.application.DbModule;
import com.fensanix.mobile.di.application.FormatterModule;
import com.fensanix.mobile.di.application.MessageProcessorModule;
import com.fensanix.mobile.di.application.NetworkModule;
import com.fensanix.mobile.di.application.RepositoryModule;
import com.fensanix.mobile.di.application.SocketModule;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * Provide access to [application] components and dependencies.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        DbModule.class,
        ActivitiesModule.class,
        NetworkModule.class,
        SocketModule.class,
        RepositoryModule.class,
        FormatterModule.class,
        MessageProcessorModule.class,
        AuthModule.class,
        NotificationsMonitorModule.class
})
public interface AppComponent extends AndroidInjector<JivoApplication> {

    // Until this runs, the application's injected fields stay unset.
    @Override
    void inject(JivoApplication application);
}
