/*
 * Fills one item_user row with an operator's name, info text, avatar and status dot. The status
 * dot and the in-call marker switch on isOnCall, so only one of them shows. Time and count are
 * hidden on every bind, so a recycled row never shows them.
 */
package com.fensanix.agentapp.app.team;

import android.view.View;

import com.fensanix.agentapp.app.databinding.ItemUserBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.ContextViewHolder;

public class OperatorInfoViewHolder extends ContextViewHolder {
	private final ItemUserBinding mBinding;

	public OperatorInfoViewHolder(View itemView) {
		super(itemView);
		mBinding = ItemUserBinding.bind(itemView);
	}

	public void bind(IOperatorInfo user) {
		mBinding.name.setText(user.getName());
		mBinding.text.setText(user.getInfo());
		mBinding.image.setUser(user);
		mBinding.online.setVisibility(user.isOnCall() ? View.GONE : View.VISIBLE);
		mBinding.online.setState(user.getState(), user.isWorkState());
		mBinding.time.setVisibility(View.GONE);
		mBinding.count.setVisibility(View.GONE);
		mBinding.inCall.setVisibility(user.isOnCall() ? View.VISIBLE : View.GONE);
	}
}
