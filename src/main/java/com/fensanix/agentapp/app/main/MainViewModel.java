/*
 * Holds the main screen's state as LiveData: a merged profile, the chat list, the search query,
 * feature data, whether inbox chats exist, and a combined notifications-help value. Most sources
 * are connected in init. Until init runs, the chat list and misc data getters return null, and the
 * profile and help mediators have no sources. All profile sources write into one shared
 * ProfileInfo and post it, so each update carries every field set so far. The remaining methods
 * change the receive-calls-on-mobile flag and throttle update requests using a stored timestamp in
 * seconds.
 */
package com.fensanix.agentapp.app.main;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.EitherObserver;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyStateEnum;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.model.pagination.PaginationItems;
import com.fensanix.mobile.notifications.monitor.TestInformation;
import com.fensanix.mobile.support.extensions.ComposeState;
import com.fensanix.mobile.support.extensions.LiveDataKt;
import com.fensanix.mobile.support.features.FeatureState;
import com.fensanix.mobile.support.features.NewBillingFeature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class MainViewModel extends ViewModel {
    private LiveData<IProblemProvider.ShowData> showDataLive;
    public LiveData<Boolean> hasNewMessages = JivoApplication.get().mNewChatsRepository.getHasSupportMessages();

    private MediatorLiveData<ProfileInfo> profile = new MediatorLiveData<>();
    private ITelephonyProvider telephonyProvider;
    private LiveData<List<IChatData>> chatList;
    private MutableLiveData<String> query = new MutableLiveData<>();

    private NewBillingFeature mNewBillingFeature = JivoApplication.get().mNewBillingFeatureProvider.get();

    /**
     * Inbox chat ids come from the chats repository list named "inbox". They are combined with the
     * billing feature state here, and then with the operator flag just below.
     */
    private LiveData<PaginationItems<Long>> mChatsList = JivoApplication.get()
            .getChatsRepository()
            .getChatsList("inbox");
    private LiveData<ComposeState<FeatureState, PaginationItems<Long>>> mFeatureState = LiveDataKt.compose(
            mNewBillingFeature.getState(),
            mChatsList, null);
    private LiveData<Boolean> isOperator = JivoApplication.get().mProfileRepository.isOperator();
    private LiveData<ComposeState<ComposeState<FeatureState, PaginationItems<Long>>, Boolean>> mHasInboxChatsState =
            LiveDataKt.compose(mFeatureState, isOperator, null);
    private LiveData<Boolean> mHasInboxChats =
            Transformations.map(mHasInboxChatsState,
                    (Function1<ComposeState<ComposeState<FeatureState, PaginationItems<Long>>, Boolean>, Boolean>) state -> {
                // When the new billing feature is available, the result needs both the operator
                // flag and a non-empty inbox, so a non-operator with 5 inbox chats gets false.
                // Otherwise any non-empty inbox gives true.
                if (state.getLeft().getLeft() instanceof FeatureState.Available) {
                    // with the new billing, inbox chats count only for operators
                    return state.getRight() && !state.getLeft().getRight().getItems().isEmpty();
                } else {
                    return !state.getLeft().getRight().getItems().isEmpty();
                }
            });

    private MediatorLiveData<NotificationsHelpData> mNotificationsHelpData = new MediatorLiveData<>();
    private LiveData<Boolean> notificationsProblemLive;

    ChangeReceiveMobileFlagUseCase changeSettingsUseCase;

    /**
     * Immutable pair handed to the view: the help to show, which may be null, and whether any
     * notification test reported a problem.
     */
    public static class NotificationsHelpData {
        @Nullable
        public final IProblemProvider.ShowData showData;
        public final boolean hasNotificationsProblem;

        public NotificationsHelpData(@Nullable IProblemProvider.ShowData showData, boolean hasNotificationsProblem) {
            this.showData = showData;
            this.hasNotificationsProblem = hasNotificationsProblem;
        }
    }

    public void init(FakeInjector injector) {
        // chatList serves as the initialised flag because it is assigned inside this block. A
        // second call therefore keeps the existing wiring and does not add sources to the
        // mediators again.
        if (chatList == null) {
            changeSettingsUseCase = new ChangeReceiveMobileFlagUseCase(injector);
            profile.addSource(injector.getComponent(IUserRepository.class).getMyUserLive(), this::convertToProfileInfo);
            chatList = injector.getComponent(IChatProvider.class).getAllChatsLive();
            showDataLive = injector.getComponent(IProblemProvider.class).getShowDataLive();
            telephonyProvider = injector.getComponent(ITelephonyProvider.class);
            miscLiveData = injector.getComponent(IFeaturesProvider.class).getMiscLiveData();
            // Both telephony sources feed the shared profile, and the element type of each
            // LiveData picks which addToProfileInfo overload runs.
            profile.addSource(telephonyProvider.getTelephonyData(), this::addToProfileInfo);
            profile.addSource(telephonyProvider.getTelephonyState(), this::addToProfileInfo);
            notificationsProblemLive = Transformations.map(FlowLiveDataConversions.asLiveData(
                    JivoApplication.get().mNotificationsMonitor.getResult()
            ), (Function1<List<TestInformation>, Boolean>) notificationProblem -> {
                // A null result list means no problem. Otherwise the counts of all tests are
                // summed, so counts 0, 2 and 0 give 2 and the flag is true.
                if (notificationProblem == null) return false;

                int sum = 0;
                for (TestInformation result : notificationProblem) {
                    sum += result.getResult().getCount();
                }
                return sum > 0;
            });
            // Each source rebuilds the pair from the current value and keeps the other half.
            // Before any problem result arrives, the flag defaults to false.
            mNotificationsHelpData.addSource(showDataLive, showData -> {
                NotificationsHelpData value = mNotificationsHelpData.getValue();
                if (value == null) {
                    mNotificationsHelpData.setValue(new NotificationsHelpData(showData, false));
                } else {
                    mNotificationsHelpData.setValue(new NotificationsHelpData(showData, value.hasNotificationsProblem));
                }
            });
            mNotificationsHelpData.addSource(notificationsProblemLive, notificationsProblem -> {
                NotificationsHelpData value = mNotificationsHelpData.getValue();
                // Before any help data has arrived, showData stays null, and a null problem flag
                // is stored as false.
                IProblemProvider.ShowData showData = value == null ? null : value.showData;
                mNotificationsHelpData.setValue(new NotificationsHelpData(
                        showData,
                        Objects.requireNonNullElse(notificationsProblem, false)
                ));
            });
        }
    }

    public LiveData<Boolean> hasInboxChats() {
        return mHasInboxChats;
    }

    private void addToProfileInfo(ITelephonyData telephonyData) {
        if (telephonyData == null) return;
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        // The balance is rounded half-up to two decimals, so 12.345 becomes 12.35. It is shown
        // only when strictly positive, so a zero or negative balance hides it.
        profileInfo.setBalance(BigDecimal.valueOf(telephonyData.getBalance()).setScale(2, RoundingMode.HALF_UP).doubleValue());
        profileInfo.setShowBalance(telephonyData.getBalance() > 0);
        profileInfo.setBalanceCurrency(telephonyData.getBalanceCurrency());

        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, only one delivery happens, and it carries the shared object.
        profile.postValue(profileInfo);
    }

    private void addToProfileInfo(ITelephonyState telephonyState) {
        if (telephonyState == null) return;
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        // Any telephony state other than DISABLED counts as active.
        profileInfo.setTelephonyActive(telephonyState.getState() != TelephonyStateEnum.DISABLED);
        profile.postValue(profileInfo);
    }


    /**
     * Created lazily and shared by all three profile sources. It is public and changed in place,
     * so holders of the reference see later updates.
     */
    public ProfileInfo profileInfo;

    private void convertToProfileInfo(IOperatorInfo operatorInfo) {
        if (operatorInfo == null) return;
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        profileInfo.setAdmin(operatorInfo.isAdmin());
        profileInfo.setSupervisor(operatorInfo.isSupervisor());
        profileInfo.setName(operatorInfo.getName());
        profileInfo.setEmail(operatorInfo.getEmail());
        profileInfo.setAvatarUrl(operatorInfo.getImage());
        profileInfo.setState(operatorInfo.getState());
        profileInfo.setReceiveCallMobile(operatorInfo.isCallMobile());
        profile.postValue(profileInfo);
    }

    public LiveData<ProfileInfo> getProfile() {
        return profile;
    }

    public LiveData<List<IChatData>> getChatList() {
        return chatList;
    }

    public LiveData<String> getSearchQuery() {
        return query;
    }

    public void setSearchQuery(String q) {
        query.postValue(q);
        // The local query is always posted, null included, but only a non-null query goes to the
        // chats repository. Setting null therefore leaves the repository's last query as it was.
        if (q != null) {
            JivoApplication.get().getChatsRepository().setSearchQuery(q);
        }
    }

    public LiveData<NotificationsHelpData> getPushHelpData() {
        return mNotificationsHelpData;
    }

    private LiveData<IFeaturesProvider.Features> miscLiveData;

    public LiveData<IFeaturesProvider.Features> getMiscData() {
        return miscLiveData;
    }

    public void onChangeCallMobileFlag(boolean newState) {
        // init must run first, because it creates this use case. The outcome is only logged, in
        // both the failure and the success case.
        changeSettingsUseCase.performAsync(newState, new EitherObserver<Boolean>() {
            @Override
            public void onFailure(Failure failure) {
                Timber.i("result fail");
            }

            @Override
            public void onResult(Boolean aBoolean) {
                Timber.i("result");
            }
        });
    }

    public void requestForUpdate() {
        // Stores the current time in whole seconds.
        JivoApplication.get().mStorage.setRequestForUpdate(System.currentTimeMillis() / 1000);
    }

    public boolean needRequestForUpdate() {
        long last_update = JivoApplication.get().mStorage.getRequestForUpdate();
        // Integer division gives whole elapsed days, and the result is true only above 3. For
        // example, 345600 seconds (4 days) gives true, while 3 days 23 hours counts as 3 and gives
        // false.
        return ((System.currentTimeMillis() / 1000) - last_update) / (24 * 3600) > 3;
    }
}
