/*
 * Builds the sorted list of operators who can take a call right now, as a UseCase run through the
 * pool manager. run reads every agent from the user provider and keeps each one that passes the
 * call-availability rules. It then orders the kept agents with comparator. A null agent list comes
 * back as a Left failure instead.
 */
package com.fensanix.agentapp.app.team;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetForCallOperators extends UseCase<Void, List<IOperatorInfo>> {
	private final IUserProvider userProvider;

	public GetForCallOperators(IUserProvider manager, IPoolManager threadPool) {
		super(threadPool);
		this.userProvider = manager;
	}

	public GetForCallOperators(FakeInjector injector) {
		this(injector.getComponent(IUserProvider.class), injector.getComponent(IPoolManager.class));
	}

	@Override protected Either<Failure, List<IOperatorInfo>> run(Void param) {
		List<IOperatorInfo> agents = userProvider.getAgents();
		// A missing agent list is the only failure; an empty list gives an empty Right.
		if (agents == null) return new Left<>(new Failure());
		List<IOperatorInfo> filtered = new ArrayList<>();
		for (IOperatorInfo info : agents) {
			// Agents available for web or mobile calls qualify only while ONLINE, or while AWAY
			// with call-away set. All other agents fall through to the PHONE/SIP rule below.
			if (info.isAvailableForCall() || info.isAvailableForCallMobile()) {
				if (info.getState() == UserState.ONLINE || (info.getState() == UserState.AWAY && info.isCallAway())) {
					filtered.add(info);
				}
			} else if (info.getWebCallDist() == WebCallDistEnum.PHONE || info.getWebCallDist() == WebCallDistEnum.SIP) {
				// Example: an OFFLINE agent routed to PHONE with call-offline set is kept; the
				// same agent with only call-away set is dropped.
				if (info.isCallOffline() || (info.isCallAway() && info.getState() != UserState.OFFLINE)) {
					filtered.add(info);
				}
			}
		}
		Collections.sort(filtered, this::comparator);
		return new Right<>(filtered);
	}

	/**
	 * Orders by state, then puts agents not on a call before those on one (Boolean false sorts
	 * first), then orders by name. States and names must be non-null.
	 */
	private int comparator(IOperatorInfo o1, IOperatorInfo o2) {
		int res = o1.getState().compareTo(o2.getState());
		if (res != 0) return res;
		res = Boolean.compare(o1.isOnCall(), o2.isOnCall());
		if (res != 0) return res;
		res = o1.getName().compareTo(o2.getName());
		return res;
	}
}
