/*
 * Holder lifecycle: bindView attaches the root view, bindData fills it and wires listener actions,
 * and unbind drops the binding.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.view.View;

import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

public interface DataBinder {
    void bindView(View root);
    void bindData(ICallView model, ICallActionListener listener);
    void unbind();
}
