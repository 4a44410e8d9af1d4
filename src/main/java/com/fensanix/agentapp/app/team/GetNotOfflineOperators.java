/*
 * Lists operators who are neither offline nor already attending a given chat, sorted by state and
 * then name. run takes the chat id and fetches all agents and that chat's data. It fails with a
 * Left when either one is missing. Each remaining agent's id is compared against every attendee's
 * agent id, so the work grows with agents times attendees.
 */
package com.fensanix.agentapp.app.team;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GetNotOfflineOperators extends UseCase<Integer, List<IOperatorInfo>> {
	IChatProvider chatProvider;
	IUserProvider userRepository;

	public GetNotOfflineOperators(IUserProvider userRepository, IChatProvider chatProvider, IPoolManager threadPool) {
		super(threadPool);
		this.userRepository = userRepository;
		this.chatProvider = chatProvider;
	}

	public GetNotOfflineOperators(FakeInjector injector) {
		this(injector.getComponent(IUserProvider.class), injector.getComponent(IChatProvider.class), injector.getComponent(IPoolManager.class));
	}

	@Override protected Either<Failure, List<IOperatorInfo>> run(Integer param) {
		List<IOperatorInfo> agents = userRepository.getAgents();
		IChatData chatData = chatProvider.getChat(param);
		// Both lookups are required: without the chat there is no attendee list to exclude
		// against.
		if (agents == null || chatData == null) return new Left<>(new Failure());
		Collection<chat.attendee> attendees = chatData.getAttendees();
		List<IOperatorInfo> filtered = new ArrayList<>();
		for (IOperatorInfo info : agents) {
			if (info.getState() == UserState.OFFLINE) continue;
			boolean attended = false;
			// Example: with attendees whose agent ids are 5 and 9, agents 5 and 9 are dropped even
			// when ONLINE, while agent 7 is kept unless OFFLINE. The attendee collection must be
			// non-null.
			for (chat.attendee attendee : attendees) {
				if (attendee.agent_id.equals(info.getId())) {
					attended = true;
					break;
				}
			}
			if (!attended) {
				filtered.add(info);
			}
		}
		Collections.sort(filtered, this::comparator);
		return new Right<>(filtered);
	}

	/**
	 * Same order as the call list, minus the on-call key: state first, then name.
	 */
	private int comparator(IOperatorInfo o1, IOperatorInfo o2) {
		int res = o1.getState().compareTo(o2.getState());
		if (res != 0) return res;
		res = o1.getName().compareTo(o2.getName());
		return res;
	}
}
