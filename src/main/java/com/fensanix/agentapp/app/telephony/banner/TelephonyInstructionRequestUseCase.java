/*
 * Checks an email and, if it is valid, asks the telephony provider to send instructions to it,
 * returning the provider's result unchanged.
 */
package com.fensanix.agentapp.app.telephony.banner;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.util.JivoStringUtils;

class TelephonyInstructionRequestUseCase extends UseCase<String, Boolean> {

    ITelephonyProvider telephonyProvider;

    public TelephonyInstructionRequestUseCase(ITelephonyProvider telephonyProvider, IPoolManager poolProvider) {
        super(poolProvider);
        this.telephonyProvider = telephonyProvider;
    }

    @Override
    protected Either<Failure, Boolean> run(String email) {
        // Invalid input fails at once with NotValidEmail and does not call the provider; the
        // fragment shows this as a field error.
        if (!JivoStringUtils.isValidEmail(email)) {
            return new Left<>(new NotValidEmail());
        }
        return telephonyProvider.requestInstructions(email);
    }
}
