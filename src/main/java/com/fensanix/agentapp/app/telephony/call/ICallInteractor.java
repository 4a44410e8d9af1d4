/*
 * Adds no members; it only names ICallActionListener for the dialog's interactor.
 */
package com.fensanix.agentapp.app.telephony.call;

import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

interface ICallInteractor extends ICallActionListener {


}
