/*
 * Declares how the text formatters are built. Chat names come from the application Context, and
 * chat states from the Context plus RmoRepository. Messages use those plus AuthRepository and a
 * string-keyed map of per-type delegates. The nested Bindings module, pulled in through includes,
 * fills that map with the text, keyboard and reminder delegates. Each formatter is a singleton, so
 * all consumers share one instance.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.support.format.delegates.KeyboardMessageTypeFormatter;
import com.fensanix.mobile.support.format.delegates.MessageTypeFormatter;
import com.fensanix.mobile.support.format.delegates.ReminderTypeFormatter;
import com.fensanix.mobile.support.format.delegates.TextMessageTypeFormatter;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.Map;

import javax.inject.Singleton;

@dagger.Module(includes = FormatterModule.Bindings.class)
public class FormatterModule {
    @Provides @Singleton
    public ChatNameFormatter provideChatNameFormatter(Context appContext) {
        return new ChatNameFormatter(appContext);
    }

    @Provides @Singleton
    public ChatStateFormatter provideChatStateFormatter(Context appContext, RmoRepository rmoRepository) {
        return new ChatStateFormatter(appContext, rmoRepository);
    }

    @Provides @Singleton
    public MessageFormatter provideMessageFormatter(Context appContext, RmoRepository rmoRepository, AuthRepository authRepository, Map<String, MessageTypeFormatter> delegates) {
        return new MessageFormatter(appContext, rmoRepository, authRepository, delegates);
    }

    @dagger.Module
    interface Bindings {
        @Binds
        @IntoMap @StringKey("message")
        MessageTypeFormatter provideTextMessageDelegate(TextMessageTypeFormatter formatter);

        @Binds
        @IntoMap @StringKey("keyboard")
        MessageTypeFormatter provideKeyboardMessageDelegate(KeyboardMessageTypeFormatter formatter);

        @Binds
        @IntoMap @StringKey("reminder")
        MessageTypeFormatter provideReminderMessageDelegate(ReminderTypeFormatter formatter);
    }
}
