/*
 * Keeps draft input per chat in the app database, pushing writes onto the IO scheduler while reads
 * run on the calling thread. init must be called first: it stores the scheduler and database that
 * every other method reads, and it queues a purge of drafts not saved within 14 days.
 */
package com.fensanix.agentapp.app.chat.input;

import async.Schedulers;

import com.fensanix.mobile.model.db.AppDatabase;

import java.util.concurrent.TimeUnit;

public class InputMessageRepository implements IInputMessageRepository {
    private Schedulers mSchedulers;
    private AppDatabase mAppDatabase;

    @Override
    public void init(Schedulers schedulers, AppDatabase db) {
        mSchedulers = schedulers;
        mAppDatabase = db;
        mSchedulers.getIo()
            .execute(() -> {
                // 14 days is 1,209,600,000 ms; because each save refreshes time_usage, only drafts
                // left untouched that long are dropped.
                final long TWO_WEEKS = TimeUnit.DAYS.toMillis(14);
                mAppDatabase.inputMessageDao().removeExpiredMessages(System.currentTimeMillis() - TWO_WEEKS);
            });
    }

    @Override
    public void saveInputMessage(int chatId, String message) {
        mSchedulers.getIo().execute(() -> {
            // The lookup comes first so an existing row is updated instead of hitting the primary
            // key with an insert.
            InputMessage inputMessage = mAppDatabase.inputMessageDao().findInputMessage(chatId);
            if (inputMessage == null) {
                mAppDatabase.inputMessageDao().insert(chatId, message, System.currentTimeMillis());
            } else {
                inputMessage.message = message;
                inputMessage.timeUsage = System.currentTimeMillis();
                mAppDatabase.inputMessageDao().update(inputMessage);
            }
        });
    }

    @Override
    public String getInputMessage(int chatId) {
        InputMessage inputMessage = mAppDatabase.inputMessageDao().findInputMessage(chatId);
        // With no row, an empty string is returned; a row stored with a null message returns null.
        return inputMessage == null ? "" : inputMessage.message;
    }

    @Override
    public void onChatRemoved(int chatId) {
        mSchedulers.getIo().execute(() -> mAppDatabase.inputMessageDao().delete(chatId));
    }
}
