/*
 * Base class for the app's data store. Subclasses provide the client, chat and agent lookups and
 * three loading steps, and init runs those steps on the network pool and waits for them. Each step
 * logs and swallows its exception and counts down the latch in finally. So init returns after all
 * three steps have ended, whether or not they succeeded.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.provider.IPoolManager;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public abstract class data {

    private static final String TAG = "data";

    /**
     * Set to true only after init has waited for all three steps; it says nothing about whether
     * the steps succeeded.
     */
    boolean inited = false;

    public abstract IUserInfo getClient(Integer clientId);
    public abstract IFullClientInfo getClientNoCache(Integer id, Integer visitorId);
    public abstract IChatData getChat(Integer id);
    public abstract IOperatorInfo getAgent(Integer agentId);

    public void init(IPoolManager poolManager) throws IOException {

        // profile, chats and messages load in parallel; wait for all three
        final CountDownLatch countDownLatch = new CountDownLatch(3);

        poolManager.executeNetwork(new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    initProfile();
                } catch (Exception e) {
                    Timber.e(e, "failed init profile");
                } finally {
                    countDownLatch.countDown();
                }
                return null;
            }
        });

        poolManager.executeNetwork(new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    initChats();
                } catch (Exception e) {
                    Timber.e(e, "failed init chats");
                } finally {
                    countDownLatch.countDown();
                }
                return null;
            }
        });

        poolManager.executeNetwork(new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    initMessages();
                } catch (Exception e) {
                    Timber.e(e, "failed init messages/clients");
                } finally {
                    countDownLatch.countDown();
                }
                return null;
            }
        });

        // Blocks the calling thread until all three countDown calls have happened. An interrupt
        // ends the wait early, and inited is still set.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Timber.e(e, "failed release countDownLatch");
        }

        inited = true;
    }

    protected abstract void initChats() throws IOException;

    protected abstract void initMessages();

    protected abstract void initProfile();
}
