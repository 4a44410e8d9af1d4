/*
 * Supplies the operator picker with a list that is recomputed whenever the agents or the chat
 * change. init builds a MediatorLiveData fed by the live agent list and the chat's live data. Each
 * change reruns either GetForCallOperators or GetNotOfflineOperators and posts the result to
 * teamData. getOperatorList maps that stream for the activity, and getChat exposes the chat
 * LiveData that the activity watches for removal.
 */
package com.fensanix.agentapp.app.team;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.EitherObserver;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class OperatorSelectViewModel extends ViewModel {
	GetNotOfflineOperators offlineOperators;
	GetForCallOperators forCallOperators;

	private MediatorLiveData<List<IOperatorInfo>> teamData;
	private LiveData<IChatData> chatLive;
	private boolean forCalls;

	public void init(FakeInjector injector, int clientId, int chatId, boolean forCalls) {
		// Only the first call does anything, so later calls keep the original ids, flag and
		// sources.
		if (teamData == null) {
			offlineOperators = new GetNotOfflineOperators(injector);
			forCallOperators = new GetForCallOperators(injector);
			this.forCalls = forCalls;
			teamData = new MediatorLiveData<>();
			// Both branches listen to the same two sources and ignore the emitted value; any
			// change simply reruns the chosen use case.
			if (!forCalls) {
				teamData.addSource(injector.getComponent(IUserProvider.class).getAgentsLive(), data -> onChangesForOffline(chatId));
				chatLive = injector.getComponent(IChatProvider.class).getChatLive(chatId, clientId, false, false, false);
				teamData.addSource(chatLive, data -> onChangesForOffline(chatId));
			} else {
				teamData.addSource(injector.getComponent(IUserProvider.class).getAgentsLive(), data -> onChangesForCalls(chatId));
				chatLive = injector.getComponent(IChatProvider.class).getChatLive(chatId, clientId, false, false, false);
				teamData.addSource(chatLive, data -> onChangesForCalls(chatId));
			}
		}

	}

	private void onChangesForCalls(int chatId) {
		forCallOperators.performAsync(null, new EitherObserver<List<IOperatorInfo>>() {
			@Override public void onResult(List<IOperatorInfo> result) {
				// postValue may be called from any thread and delivers the value on the main
				// thread.
				teamData.postValue(result);
			}

			@Override public void onFailure(Failure failure) {

			}
		});
	}

	private void onChangesForOffline(int chatId) {
		offlineOperators.performAsync(chatId, new Observer<Either<Failure, List<IOperatorInfo>>>() {
			@Override public void onChanged(Either<Failure, List<IOperatorInfo>> failureListEither) {
				// A null or failed result posts nothing, so the list keeps its previous value.
				if (failureListEither != null && failureListEither.isRight()) {
					teamData.postValue(failureListEither.getRightValue());
				}
			}
		});
	}

	public LiveData<List<IOperatorInfo>> getOperatorList() {
		// Each call returns a new mapped LiveData, and the billing flag is read on every emission,
		// not once.
		return Transformations.map(teamData, (Function1<List<IOperatorInfo>, List<IOperatorInfo>>) data -> {
			// When transferring with new billing enabled, only entries whose isOperator is true
			// remain. The call list is never narrowed this way.
			if (!forCalls && isNewBillingFeatureEnabled()) {
				ArrayList<IOperatorInfo> operators = new ArrayList<>(data.size());
				for (IOperatorInfo info : data) {
					if (info.isOperator()) {
						operators.add(info);
					}
				}
				return operators;
			}
			return data;
		});
	}

	private boolean isNewBillingFeatureEnabled() {
		return JivoApplication.get().mProfileRepository.newBillingEnabled();
	}

	public LiveData<IChatData> getChat() {
		// Null until init has run.
		return chatLive;
	}
}
