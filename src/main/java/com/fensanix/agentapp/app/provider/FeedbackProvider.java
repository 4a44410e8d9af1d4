/*
 * Decides when to post a FeedbackPrompt to EBus. checkIfNeeded passes through gates that stop for
 * good or for now: feedback already written, a weekend day, less than a day since first launch, or
 * less than 14 days since the prompt was last shown. If the connection is not alive, the socket
 * started under 15 seconds ago, or there are inbox chats or unread messages, it schedules itself
 * again in 15 seconds through the pool manager. callable holds the one pending recheck. setShown
 * stores the time read by the 14-day gate, and setWritten sets the flag that ends all prompts.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FeedbackProvider implements IFeedbackProvider {

    /**
     * One day in milliseconds, 86,400,000; the 14-day gate multiplies it by 14.
     */
    static final long DAYS = TimeUnit.DAYS.toMillis(1l);
    /**
     * 15,000 milliseconds.
     */
    static final long SECONDS_TO_MARS_15 = TimeUnit.SECONDS.toMillis(15l);
    private Callable callable;
    IPoolManager manager;
    IConnectivityProvider connectivityProvider;
    IPreferenceProvider preferenceProvider;
    IUnreadMessageProvider messageController;
    IChatProvider chatProvider;

    public FeedbackProvider(
            IPoolManager manager,
            IConnectivityProvider connectivityProvider,
            IPreferenceProvider preferenceProvider,
            IUnreadMessageProvider messageController,
            IChatProvider chatProvider) {
        this.manager = manager;
        this.connectivityProvider = connectivityProvider;
        this.preferenceProvider = preferenceProvider;
        this.messageController = messageController;
        this.chatProvider = chatProvider;
    }

    @Override
    public void checkIfNeeded() {
        // A recheck is already pending, so no second one is scheduled.
        if (callable != null) {
            return;
        }
        if (isFeedbackShown()) {
            Timber.i("feedback already shown");
            return;
        }
        if (checkDayOff()) {
            Timber.i("day off, no need to show feedback");
            return;
        }
        // The threshold is DAYS, one day. For example, a first launch 20 hours ago stops the
        // check.
        if (isLessTwoDaysSinceFirstLaunch()) {
            Timber.i("less than 24 hours since first launch");
            return;
        }
        if (isPreviouslyLessTwoWeeksAgo()) {
            Timber.i("less than 2 weeks from last attempt");
            return;
        }
        boolean noConnection = noConnection();
        boolean is15Seconds = is15Seconds();
        boolean hasNewMessages = hasNewMessages();
        // Any one of the three conditions postpones the prompt. Rechecks repeat every 15 seconds
        // until all three clear or an earlier gate stops them.
        if (noConnection || is15Seconds || hasNewMessages) {
            Timber.i("no connection[%s], 15 seconds since connection[%s], has new messages[%s]", noConnection, is15Seconds, hasNewMessages);
            callable = () -> {
                checkFromCallable();
                return null;
            };
            manager.schedule(callable, 15, TimeUnit.SECONDS);
            return;
        }
        Timber.i("sending feedback prompt");
        EBus.post(new FeedbackPrompt());
    }

    private void checkFromCallable() {
        // Clearing first lets the next checkIfNeeded pass the pending-recheck test and schedule
        // again.
        this.callable = null;
        checkIfNeeded();
    }

    @Override
    public void setShown() {
        preferenceProvider.setLong(R.string.prefs_key_show, System.currentTimeMillis());
    }

    @Override
    public void setWritten() {
        preferenceProvider.setBoolean(R.string.prefs_key_feedback_shown, true);
    }

    boolean noConnection() {
        return !connectivityProvider.isConnectionAlive();
    }

    /**
     * True while the socket is inactive. If reading the start time throws, m stays 0, the
     * difference is huge and the result is false. For example, a socket started 10 s ago gives
     * 10,000 < 15,000, so true.
     */
    boolean is15Seconds() {
        long m = 0l;
        try {
            if (!ApiSocket.isActive()) return true;
            m = ApiSocket.getInstance().getStartedTime();
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        return (currentTime - m) < SECONDS_TO_MARS_15;
    }

    boolean isFeedbackShown() {
        return preferenceProvider.getBoolean(R.string.prefs_key_feedback_shown);
    }

    boolean isLessTwoDaysSinceFirstLaunch() {
        long firstLaunch = preferenceProvider.getLong(R.string.prefs_key_first_launch);
        return System.currentTimeMillis() - firstLaunch < DAYS;
    }

    boolean isPreviouslyLessTwoWeeksAgo() {
        long prevShowTime = preferenceProvider.getLong(R.string.prefs_key_show);
        // 0 means never shown, which does not block. For example, a prompt shown 13 days ago gives
        // 13·DAYS < 14·DAYS, so true.
        if (prevShowTime == 0l) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        return currentTime - prevShowTime < DAYS * 14l;
    }

    boolean hasNewMessages() {
        int chatCount = chatProvider.getInboxChats().size();
        // Any inbox chat or any unread counter above 0 counts as new messages.
        return chatCount > 0
                || messageController.getUnreadMessageInbox() > 0
                || messageController.getUnreadMessageMy() > 0
                || messageController.getUnreadMessageTeam() > 0;
    }

    boolean checkDayOff() {
        Calendar cal = Calendar.getInstance();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Reads the day from a Calendar in the default time zone and locale.
        return dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
    }

    boolean isNightHours() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour <= 10;
    }

    public static class FeedbackPrompt {

        public FeedbackPrompt() {
        }
    }
}
