/*
 * Lets one thread wait, with a timeout, until another signals it. create returns a one-permit
 * semaphore whose permit is already taken, so begin blocks until end is called. begin throws on
 * timeout (8 seconds by default).
 */
package com.fensanix.agentapp.app.util;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class SemaphoreCreator {

    public static final int TIMEOUT = 8000;

    public static Semaphore create() throws InterruptedException {
        Semaphore semaphore = new Semaphore(1);
        semaphore.acquire();
        return semaphore;
    }

    public static void begin(Semaphore sem) throws InterruptedException {
        begin(sem, 8);
    }

    public static void begin(Semaphore sem, int timeout) throws InterruptedException {
        if(!sem.tryAcquire(timeout, TimeUnit.SECONDS)) {
            throw new SemaphoreException();
        }
    }

    public static void end(Semaphore sem) {
        sem.release();
    }

    /**
     * Extends InterruptedException, so callers that catch interruption also catch a timeout.
     */
    public static class SemaphoreException extends InterruptedException {

    }

}
