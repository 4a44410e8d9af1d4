/*
 * Keeps a live, sorted list of website visitors from a socket whose frames hold newline-separated
 * records of tab-separated fields. Each record is parsed on the pool and applied through the
 * factory to a shared id-to-visitor cache. Per-visitor LiveData is then posted, and a main-thread
 * handler rebuilds the sorted list. The ping, inactivity-check and refresh tasks each carry the
 * socket's hash and stop once that socket is replaced or cleared. start opens the socket; stop
 * tears everything down STOP_TIME minutes later unless start is called again in between.
 */
package com.fensanix.agentapp.app.visitors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VisitorsProvider implements IVisitorsProvider, OkhttpVisitorsSock.MessageListener, OkhttpVisitorsSock.Listener, LogoutAware {

    /**
     * Current connection, replaced by openSocket and nulled by terminate; it is read from pool
     * threads without a lock, and scheduled tasks compare its hashCode to tell whether they still
     * belong to it.
     */
    ISocketConnection sock;
    VisitorFactory factory;
    private IConnectivityProvider connectivityProvider;


    /**
     * Values of the fourth tab field (index 3) of a record, which selects how the record is
     * applied; OPENED and CHATS match no switch case below, so such records only trigger
     * notifications.
     */
    interface VisitorEvent {
        String ADD = "+";
        String REMOVE = "-";

        String STATUS = "status";
        String VISITS = "visits";
        String CID = "cid";
        String NAME = "name";
        String PTITLE = "ptitle";
        String PA_ID = "pa_id";
        String OPENED = "opened";
        String PURL = "purl";
        String UTM = "utm";
        String CHATS = "chats";
        String AGENTIDS = "agentids";
        String BOTIDS = "botids";
        String VISIBLE = "visible";
        String STARTSEC = "startsec";
        String WVERSION = "wversion";
        String NAVCOUNT = "navcount";
    }

    private ISocketHttpProvider httpProvider;

    /**
     * Snapshot posted to the list LiveData; the same instance is reused and overwritten by each
     * rebuild and by terminate.
     */
    public static class VisitorResult {
        List<IVisitorInfo> visitorInfos = new ArrayList<>();
        int total;

        public List<IVisitorInfo> getVisitorInfos() {
            return visitorInfos;
        }

        public int getTotal() {
            return total;
        }

        @Override
        public String toString() {
            return "VisitorResult{" +
                    "visitorInfos=" + visitorInfos +
                    ", total=" + total +
                    '}';
        }
    }

    private Gson gson;
    private final IPoolManager poolManager;
    private final IRestNetwork restNetwork;
    private MutableLiveData<VisitorResult> visitorsLiveData = new MutableLiveData<>();
    /**
     * Per-id LiveData, created only when getVisitorLive asks for an id, so most cached visitors
     * have no entry here.
     */
    private Map<String, MutableLiveData<IVisitorInfo>> visitorsMapData = new ConcurrentHashMap<>();
    /**
     * Master cache of visitors by id, written from pool tasks and read by the main-thread list
     * rebuild.
     */
    private ConcurrentHashMap<String, IVisitorInfo> visitorsCachedMapData = new ConcurrentHashMap<>();
    public final static String PING = ".";
    /**
     * Seconds between pings; the inactivity check also allows PING_INVERVAL + 1 = 11 seconds of
     * silence before reopening.
     */
    public final static int PING_INVERVAL = 10;
    public final static int UPDATE_INVERVAL = 30;
    public final static int STOP_TIME = 5;
    private final Handler mainLooper;
    private final static int TIME_TO_RESET_INVITE_SEC = 3;
    /**
     * -1 while the provider is in use; otherwise the time stop() was last called, in milliseconds.
     */
    private long stopTime;

    public VisitorsProvider(Gson gson, IPoolManager poolManager, IRestNetwork restNetwork, ISocketHttpProvider httpProvider, IConnectivityProvider connectivityProvider) {
        this.gson = gson;
        this.poolManager = poolManager;
        this.restNetwork = restNetwork;
        this.httpProvider = httpProvider;
        factory = new VisitorFactory();
        this.connectivityProvider = connectivityProvider;
        // Every message, whatever its contents, rebuilds the list; senders remove pending message
        // 0 first so a burst of records causes fewer rebuilds.
        mainLooper = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                postNotifyVisitorsList();
            }
        };
    }


    @Override
    public IVisitorInfo getVisitorInfo(String id) {
        return visitorsCachedMapData.get(id);
    }

    /**
     * Copies the cache values, sorts them and posts them; total is read from the map a second
     * time, so under concurrent changes it can differ from the list size.
     */
    private void postNotifyVisitorsList() {
        List<IVisitorInfo> visitors = new ArrayList<>();

        for (IVisitorInfo value : visitorsCachedMapData.values()) {
            if (value != null) {
                visitors.add(value);
            }
        }

        // Any exception while sorting or posting is logged and this rebuild is skipped; the
        // previous list stays visible.
        try {
            Collections.sort(visitors, this::comparator);

            VisitorResult visitorResult = visitorsLiveData.getValue();
            if (visitorResult == null) {
                visitorResult = new VisitorResult();
            }
            visitorResult.visitorInfos = visitors;
            visitorResult.total = visitorsCachedMapData.values().size();

            visitorsLiveData.postValue(visitorResult);
        } catch (Exception e) {
            Timber.e(e, "error while timsorting");
        }
    }

    /**
     * узнали кто это или нет
     */
    private boolean isFullDisplayInfo(IVisitorInfo value) {
        // A start date above zero decides which refresh intervals the updater applies to this
        // visitor.
        return value.getStartDate() > 0;
    }

    /**
     * Newest start date first; equal dates fall back to reverse name order, e.g. left=100,
     * right=200 gives compare(200, 100) = 1, so 200 comes first, and names "Ann" and "Bob" order
     * as Bob, Ann.
     */
    private int comparator(IVisitorInfo left, IVisitorInfo right) {
        long l = left.getStartDate();
        int compare = Long.compare(right.getStartDate(), l);
        if (compare == 0) {
            return right.getName().compareTo(left.getName());
        }
        return compare;

    }

    @Override
    public LiveData<VisitorResult> getVisitorsLive() {
        return visitorsLiveData;
    }

    @Override
    public void start() {
        // Resetting to -1 makes any termination scheduled by an earlier stop() return without
        // doing anything.
        stopTime = -1L;
        openSocket();
    }


    /**
     * Double-checked: a fast unlocked check, then the same check under a lock on the class object,
     * so only one caller goes on to create a socket.
     */
    private void openSocket() {
        ISocketConnection current = sock;
        if (current != null && current.isActive()) return;

        synchronized (VisitorsProvider.class) {
            current = sock;
            if (current != null && current.isActive()) return;

            if(connectivityProvider.isOnline()) {
                try {
                    restNetwork.refreshTokenIfNeeded(() -> {
                        try {
                            ApiVisitors.VisitorResponse endpoint = ApiVisitors.getEndpoint();
                            if (endpoint != null && endpoint.ok) {
                                String endpointUrl = endpoint.endpoint;
                                if (!endpointUrl.contains("wss:") && endpointUrl.contains("ws:")) {
                                    endpointUrl = endpointUrl.replace("ws:", "wss:");
                                }
                                sock = new VisitorSocketFactory().create(httpProvider, endpointUrl, gson);
                                // The provider receives the socket's frames in onMessageSock and
                                // its failures in onSocketFailed.
                                sock.setListener(this);
                            }
                        } catch (Exception e) {
                            Timber.e("visitor: error getting endpoint ");
                            // ApiException is rethrown to the token refresh caller; any other
                            // failure schedules a new attempt in 10 seconds.
                            if (e instanceof ApiRest.ApiException) {
                                Timber.e("throw error ");
                                throw e;
                            } else {
                                delayOpenSocket();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                // Offline: retry later instead of failing.
                delayOpenSocket();
            }
        }
    }

    /**
     * Retries every 10 seconds until a socket is created; openSocket returns early once an active
     * socket exists.
     */
    private void delayOpenSocket() {
        poolManager.schedule(() -> {
            openSocket();
            return null;
        }, 10, TimeUnit.SECONDS);
    }


    /**
     * отключаем сокет, но с задержкой STOP_TIME в минутах
     */
    @Override
    public void stop() {
        // Termination is only checked, not forced: the check runs STOP_TIME minutes later and
        // compares against this timestamp.
        stopTime = System.currentTimeMillis();
        poolManager.schedule(() -> {
            terminateAndClearIfTime();
            return null;
        }, STOP_TIME, TimeUnit.MINUTES);
    }

    /**
     * отключаемся и завершаем
     * но только в случае если последнее
     * обращение к сервису уже старее
     * чем STOP_TIME в минутах
     */
    private void terminateAndClearIfTime() {
        Timber.i("terminate attempt ");
        //обращались к провайдеру уже после того
        //как запустили
        if (stopTime == -1L) {
            return;
        }

        //все равно обращались недавно можно не отключаться
        if (System.currentTimeMillis() - stopTime < TimeUnit.MINUTES.toMillis(STOP_TIME)) {
            return;
        }

        terminate();
    }


    /**
     * полность отключаемся и убиваем данные
     */
    private void terminate() {
        // The field is cleared before closing, so scheduled tasks reading it see null or a
        // different socket and end their chains.
        ISocketConnection tmpSock = sock;
        sock = null;
        if (tmpSock != null) {
            tmpSock.close();
        }
        visitorsMapData.clear();
        visitorsCachedMapData.clear();
        // Observers receive an empty list with total 0 instead of the stale visitors.
        VisitorResult visitorResult = visitorsLiveData.getValue();
        if (visitorResult == null) {
            visitorResult = new VisitorResult();
        }
        visitorResult.total = 0;
        visitorResult.visitorInfos = Collections.emptyList();
        visitorsLiveData.postValue(visitorResult);
        Timber.i("terminate success ");
    }

    @Override
    public LiveData<IVisitorInfo> getVisitorLive(String id) {
        // A null id gets a detached LiveData that nothing will ever update.
        if (id == null) {
            return new MutableLiveData<>();
        }
        MutableLiveData<IVisitorInfo> live = visitorsMapData.get(id);
        if (live == null) {
            live = new MutableLiveData<>();
            IVisitorInfo visitorInfo = visitorsCachedMapData.get(id);
            // setValue must run on the main thread, so the first call for an id has to come from
            // there; later calls just return the stored instance.
            live.setValue(visitorInfo);
            visitorsMapData.put(id, live);
        }
        return live;
    }

    @Override
    public void inviteVisitor(String id) {
        if (id == null) {
            return;
        }
        IVisitorInfo visitor = visitorsCachedMapData.get(id);
        if (visitor != null) {
            try {

                // A sync id of 0 falls back to the agent id, and the absolute value is sent.
                int syncId = visitor.getSyncId();
                if (syncId == 0) {
                    syncId = JivoApplication.getAgentId();
                }

                // Observers see the invite time at once; resetInvite sets it back to -1 after
                // TIME_TO_RESET_INVITE_SEC seconds.
                visitor.setInviteTime(System.currentTimeMillis());
                MutableLiveData<IVisitorInfo> liveData = visitorsMapData.get(id);
                if (liveData != null) {
                    liveData.postValue(visitor);
                }

                //отправляем приглашение посетителю
                String event = "\t" + visitor.getSiteId() + "\t" + id + "\t" + "invite" + "\t" + Math.abs(syncId) + "\n";
                sock.post(event);

                //отменяем приглашение
                poolManager.schedule( () -> {
                    resetInvite(id);
                    return null;
                }, TIME_TO_RESET_INVITE_SEC, TimeUnit.SECONDS);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * убираем приглашение
     */
    private void resetInvite(String id) {
        IVisitorInfo visitor = visitorsCachedMapData.get(id);
        if (visitor != null) {
            visitor.setInviteTime(-1);
            MutableLiveData<IVisitorInfo> liveData = visitorsMapData.get(id);
            if (liveData != null) {
                liveData.postValue(visitor);
            }
        }
    }


    @Override
    public void clear() {
        terminate();
    }

    @Override
    public void onLogout() {
        clear();
    }


    @Override
    public void onMessageSock(String data) {

        // Empty frames are ignored; every other frame refreshes the last activity time that
        // CancelSchedule checks.
        if (JivoStringUtils.isEmpty(data)) {
            return;
        }
        sock.setLastActivityTime(System.currentTimeMillis());

        // The open handshake starts three chains tied to this socket: ping in 10 s, inactivity
        // check in 20 s and content refresh in 30 s.
        if ("system.open".equals(data)) {
            ping();
            startConnectionObserve();
            startContentObserve();
            return;
        }
        // Each received ping schedules one outgoing ping PING_INVERVAL seconds later rather than
        // answering at once.
        if (PING.equals(data)) {
            ping();

            return;
        }

        String[] ev = data.split("\n");

        // A frame with several records is treated as a full snapshot: cached ids absent from it
        // are marked for removal before the records are applied.
        if (ev.length > 1) {
            markNotIncluded(ev);
        }

        for (String visitorDetail : ev) {
            // Each record becomes its own pool task, and each task ends by notifying the visitor's
            // observers and requesting a list rebuild.
            poolManager.execute(() -> {
                String[] visitor = visitorDetail.split("\t");
                String id;
                // Field 0 is the visitor id, field 3 the event and field 4, when present, its
                // value; e.g. "v1\t..\t..\tstartsec\t120" passes 120 to updateTime, while a record
                // with fewer than four fields is dropped.
                if (visitor.length < 4) {
                    return null;
                }
                id = visitor[0];
                String status = visitor[3];
                switch (status) {
                    case VisitorEvent.ADD:
                        addVisitor(visitor);

                        // A newly added visitor is immediately asked for its full record and its
                        // version.
                        IVisitorInfo visitorInfo = visitorsCachedMapData.get(id);
                        requestVisitorInfo(visitorInfo.getSiteId(), visitorInfo.getId());

                        break;
                    case VisitorEvent.REMOVE:
                        removeVisitor(visitor);
                        break;
                    case VisitorEvent.STATUS:
                    case VisitorEvent.VISITS:
                    case VisitorEvent.CID:
                    case VisitorEvent.NAME:
                    case VisitorEvent.PTITLE:
                    case VisitorEvent.PA_ID:
                    case VisitorEvent.PURL:
                    case VisitorEvent.WVERSION:
                    case VisitorEvent.VISIBLE:
                    case VisitorEvent.NAVCOUNT:
                        updateVisitor(visitor);
                        break;

                    case VisitorEvent.STARTSEC:
                        updateTime(visitor);
                        break;
                    case VisitorEvent.UTM:
                        updateUtm(visitor);
                        break;
                    case VisitorEvent.AGENTIDS:
                        updateAgents(visitor);
                        break;
                    case VisitorEvent.BOTIDS:
                        updateBots(visitor);
                        break;
                }


                // Only ids someone observes through getVisitorLive have LiveData to post to.
                MutableLiveData<IVisitorInfo> liveData = visitorsMapData.get(id);
                if (liveData != null) {
                    liveData.postValue(visitorsCachedMapData.get(id));
                }

                mainLooper.removeMessages(0);
                mainLooper.sendEmptyMessage(0);
                return null;
            });
        }
    }

    /**
     * Example: cache {a, b, c} and a frame with records for a and c marks b through the factory;
     * with an empty cache nothing is compared.
     */
    private void markNotIncluded(String[] ev) {
        int i = visitorsCachedMapData.keySet().size();
        if (i == 0) {
            return;
        }

        List<String> actualVisitorIds = new ArrayList<>();
        // Copied so the removal loop does not iterate the live key set.
        List<String> lastVisitorIds = new ArrayList<>(visitorsCachedMapData.keySet());

        for (String visitorDetail : ev) {
            String[] visitor = visitorDetail.split("\t");
            if (visitor.length < 4) {
                continue;
            }
            actualVisitorIds.add(visitor[0]);
        }
        lastVisitorIds.removeAll(actualVisitorIds);
        for (String lastVisitorId : lastVisitorIds) {
            removeVisitor(lastVisitorId);
        }

    }

    /**
     * With no socket the hash is 0, and the task ends when it finds sock null.
     */
    private void startContentObserve() {
        ISocketConnection current = sock;
        int socketObserver = current == null ? 0 : current.hashCode();
        poolManager.schedule(new UpdaterSocketSchedule(socketObserver), UPDATE_INVERVAL, TimeUnit.SECONDS);
    }

    /**
     * Runs the updater only while the socket it was created for is still current; the updater then
     * schedules the next run itself.
     */
    public class UpdaterSocketSchedule implements Callable {

        private int socketHash;

        public UpdaterSocketSchedule(int socketHash) {
            this.socketHash = socketHash;
        }

        @Override
        public Object call() throws Exception {
            ISocketConnection sock = VisitorsProvider.this.sock;
            if (sock == null) {
                return null;
            }

            if (sock.hashCode() != socketHash) {
                return null;
            }
            updater();
            return null;
        }
    }

    /**
     * Ages are measured from each visitor's update date. Without a start date: over 300 s dispose,
     * over 45 s request full info. With one: over 300 s dispose, over 200 s request full info,
     * over 100 s request the version only. For example, a visitor with a start date updated 150 s
     * ago gets only a version request.
     */
    private Object updater() {
        if (sock == null) {
            return null;
        }

        List<IVisitorInfo> visitors = new ArrayList<>();

        for (IVisitorInfo value : visitorsCachedMapData.values()) {
            if (value != null) {
                visitors.add(value);
            }
        }

        if (visitors.size() > 0) {
            List<IVisitorInfo> disposes = new ArrayList<>();

            long time = System.currentTimeMillis();
            for (IVisitorInfo visitor : visitors) {
                if (!isFullDisplayInfo(visitor)) {
                    if (time - visitor.getUpdateDate() > TimeUnit.SECONDS.toMillis(300L)) {
                        disposes.add(visitor);
                    } else if (time - visitor.getUpdateDate() > TimeUnit.SECONDS.toMillis(45)) {
                        requestVisitorInfo(visitor.getSiteId(), visitor.getId());
                    }
                } else {

                    if (time - visitor.getUpdateDate() > TimeUnit.SECONDS.toMillis(300L)) {
                        disposes.add(visitor);
                    } else if (time - visitor.getUpdateDate() > TimeUnit.SECONDS.toMillis(200L)) {
                        requestVisitorInfo(visitor.getSiteId(), visitor.getId());
                    } else if (time - visitor.getUpdateDate() > TimeUnit.SECONDS.toMillis(100)) {
                        requestVisitorVersion(visitor.getSiteId(), visitor.getId());
                    }

                }
            }

            // Disposed visitors leave both maps, their observers receive null, and the list is
            // rebuilt.
            if (disposes.size() > 0) {
                for (IVisitorInfo dispose : disposes) {
                    visitorsCachedMapData.remove(dispose.getId());
                    MutableLiveData<IVisitorInfo> liveData = visitorsMapData.remove(dispose.getId());
                    if (liveData != null) {
                        liveData.postValue(null);
                    }
                }
                Timber.i("removing %s dead visitors", disposes.size());
                mainLooper.sendEmptyMessage(0);
            }
        }


        // Reschedules itself, keeping the 30-second chain running for this socket.
        startContentObserve();
        return null;
    }

    private void requestVisitorVersion(String siteId, String id) {
        if (sock == null) {
            return;
        }
        String event = "";
        try {
            // Command format: leading tab, site id, visitor id and the word wversion, ending with
            // a newline.
            event = "\t" + siteId + "\t" + id + "\t" + "wversion" + "\n";
            sock.post(event);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
    }

    private void requestVisitorInfo(String siteId, String id) {
        if (sock == null) {
            return;
        }
        String event = "";
        try {
            // An empty command field asks for the visitor's record; a version request is sent
            // right after it.
            event = "\t" + siteId + "\t" + id + "\t" + "\n";
            sock.post(event);
            requestVisitorVersion(siteId, id);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
    }


    private void startConnectionObserve() {
        ISocketConnection current = sock;
        int socketObserver = current == null ? 0 : current.hashCode();
        // Checks for inactivity every 20 seconds for the current socket.
        poolManager.schedule(new CancelSchedule(socketObserver), 20, TimeUnit.SECONDS);
    }

    private void updateTime(String[] visitor) {
        // innerGetVisitor creates the visitor if unknown, so updates may arrive before the add
        // record.
        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        try {
            // A missing field 4 or a non-numeric value is caught and printed, leaving the visitor
            // unchanged.
            factory.update(Long.parseLong(visitor[4].trim()), visitorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUtm(String[] visitor) {
        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        try {
            client.session.utm utm = gson.fromJson(visitor[4], client.session.utm.class);
            factory.update(utm, visitorInfo);
        } catch (Exception e) {
        }
    }

    private void updateAgents(String[] visitor) {
        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        try {
            String src = visitor[4];
            // Any value containing "null" clears the agent list; otherwise it is parsed as a JSON
            // int array, e.g. "[3,7]" gives {3, 7}, and parse errors are swallowed.
            if (src.contains("null")) {
                src = null;
            }
            int[] ids = src != null ? gson.fromJson(src, int[].class) : null;
            visitorInfo.setAgents(ids);
        } catch (Exception e) {
        }
    }

    private void updateBots(String[] visitor) {
        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        try {
            String src = visitor[4];
            // Same rule as updateAgents: a value containing "null" clears the bot list, otherwise
            // a JSON int array is parsed.
            if (src.contains("null")) {
                src = null;
            }
            int[] ids = src != null ? gson.fromJson(src, int[].class) : null;
            visitorInfo.setBots(ids);
        } catch (Exception e) {
        }
    }

    private void updateVisitor(String[] visitor) {
        if (visitor[3].equals(VisitorEvent.REMOVE)) {
            return;
        }

        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        // The whole field array goes to the factory, which decides what to take from it.
        factory.update(visitor, visitorInfo);
    }

    /**
     * The entry stays in the cache; the factory marks it and the visitor is updated.
     */
    private void removeVisitor(String visitor) {
        try {
            IVisitorInfo visitorInfo = innerGetVisitor(visitor);
            factory.markForRemoveWithUpdate(visitorInfo);
        } catch (Exception e) {
            Timber.e(e, "failed to remove visitor");
        }

    }

    private void removeVisitor(String[] visitor) {
        try {
            removeVisitor(visitor[0]);
        } catch (Exception e) {
            Timber.e(e, "failed to remove visitor");
        }

    }

    private void addVisitor(String[] visitor) {
        IVisitorInfo visitorInfo = innerGetVisitor(visitor[0]);
        factory.create(visitor, visitorInfo);
    }


    /**
     * putIfAbsent followed by a fresh read makes concurrent callers for the same id end up with
     * the same instance.
     */
    private IVisitorInfo innerGetVisitor(String id) {
        IVisitorInfo toStrorage = visitorsCachedMapData.get(id);
        if (toStrorage == null) {
            toStrorage = new Visitor(id);
            visitorsCachedMapData.putIfAbsent(id, toStrorage);
        }
        return visitorsCachedMapData.get(id);
    }

    /**
     * Schedules exactly one ping; the next one is scheduled when the server's ping arrives.
     */
    private void ping() {
        ISocketConnection current = sock;
        int socketObserver = current == null ? 0 : current.hashCode();
        poolManager.schedule(new PingSchedule(socketObserver), PING_INVERVAL, TimeUnit.SECONDS);
    }

    public class PingSchedule implements Callable {
        private int socketHash;

        public PingSchedule(int socketHash) {
            this.socketHash = socketHash;
        }

        @Override
        public Object call() throws Exception {
            ISocketConnection sock = VisitorsProvider.this.sock;
            if (sock == null) {
                return null;
            }
            // Pings stop once the socket is marked inactive, e.g. by CancelSchedule.
            if (!sock.isActive()) {
                return null;
            }

            if (socketHash != sock.hashCode()) {
                return null;
            }
            // The request time is recorded just before the ping is sent.
            sock.setLastRequestTime(System.currentTimeMillis());
            sock.post(PING);
            return null;
        }
    }

    @Override
    public void onSocketFailed(ApiSocketStatus shutdownStatus) {
        Integer socketId = shutdownStatus.getSocketId();
        ISocketConnection current = sock;
        int hash = current == null ? 0 : current.hashCode();
        Timber.i("visitor socket [%s] shutdown on error, current socket [%s]", socketId, hash);
        current = sock;
        // Only a failure of the current socket reopens; e.g. after socket X is replaced by Y, a
        // late failure reported for X is ignored.
        if (current != null && current.hashCode() == shutdownStatus.getSocketId()) {
            openSocket();
        }
    }

    @Override
    public void onSocketConnected(ApiSocketStatus shutdownStatus) {

    }

    @Override
    public void onSocketDisconnected(ApiSocketStatus status) {

    }

    private class CancelSchedule implements Callable {
        private int socketHash;

        public CancelSchedule(int socketHash) {
            this.socketHash = socketHash;
        }

        @Override
        public Object call() throws Exception {
            ISocketConnection sock = VisitorsProvider.this.sock;
            if (sock == null) {
                return null;
            }
            if (sock.hashCode() != socketHash) {
                return null;
            }
            // Example: last activity 12 s ago exceeds the 11 s allowance, so the socket is
            // reopened; activity 5 s ago just schedules the next check.
            if (sock.getLastActivityTime() + TimeUnit.SECONDS.toMillis(PING_INVERVAL + 1) > System.currentTimeMillis()) {

                startConnectionObserve();
                return null;
            }
            // Marking the socket inactive is what lets openSocket pass its isActive guard and
            // create a new one.
            sock.setActive(false);
            sock.close();
            Timber.i("visitor socket inactivity found, reopen socket");
            openSocket();
            return null;
        }
    }


}
