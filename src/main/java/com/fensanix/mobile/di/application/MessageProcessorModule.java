/*
 * Supplies the singleton MessageProcessor, built from a Markwon renderer created on the
 * application Context and an integer-keyed map of mention handlers. The three abstract @Binds
 * methods place the agent, channel and sup handlers into that map under keys 0, 1 and 2. Because
 * the provider method is static and the rest are abstract, the module needs no instance.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.support.message.MessageProcessor;
import com.fensanix.mobile.support.message.MessageProcessorImpl;
import com.fensanix.mobile.support.message.handlers.AgentMentionHandler;
import com.fensanix.mobile.support.message.handlers.ChannelMentionHandler;
import com.fensanix.mobile.support.message.handlers.MentionHandler;
import com.fensanix.mobile.support.message.handlers.SupMentionHandler;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.noties.markwon.Markwon;

import java.util.Map;

import javax.inject.Singleton;

@dagger.Module
@SuppressWarnings("unused")
public abstract class MessageProcessorModule {
    @Provides @Singleton
    public static MessageProcessor provideMessageProcessor(Context appContext,
                                                           Map<Integer, MentionHandler> handlers) {
        return new MessageProcessorImpl(Markwon.create(appContext), handlers);
    }

    /**
     * Each IntKey must be unique among the map's bindings, since Dagger rejects duplicate keys at
     * compile time.
     */
    @Binds
    @IntKey(0)
    @IntoMap
    public abstract MentionHandler provideAgentsHandler(AgentMentionHandler handler);

    @Binds
    @IntKey(1)
    @IntoMap
    public abstract MentionHandler provideChannelHandler(ChannelMentionHandler handler);

    @Binds
    @IntKey(2)
    @IntoMap
    public abstract MentionHandler provideSupMentionHandler(SupMentionHandler handler);
}
