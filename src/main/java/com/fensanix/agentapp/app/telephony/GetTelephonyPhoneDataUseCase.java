/*
 * Reduces telephony data to its active phones and chooses which one counts as selected, passing
 * balance and currency through unchanged. DialerViewModel runs it synchronously on each telephony
 * data update and builds its phone view from the result.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.ArrayList;
import java.util.List;

class GetTelephonyPhoneDataUseCase extends UseCase<ITelephonyData, ITelephonyData> {
    public GetTelephonyPhoneDataUseCase(IPoolManager poolManager) {
        super(poolManager);
    }

    public GetTelephonyPhoneDataUseCase(FakeInjector di) {
        this(di.getComponent(IPoolManager.class));
    }

    /**
     * Null input yields NoTelephonyDataFailure. The selected phone is the active entry whose id
     * matches lastSelected, else the first active one, else null. Example: for ids 1 active, 2
     * inactive and 3 active, a lastSelected of id 2 gives [1, 3] and selects 1, while a
     * lastSelected of id 3 selects 3.
     */
    @Override
    protected Either<Failure, ITelephonyData> run(ITelephonyData iTelephonyData) {
        //Тут будем фильтровать неактивные телефоны

        if (iTelephonyData == null) {
            return new Left<>(new NoTelephonyDataFailure());
        }

        List<IPhoneData> phoneList = iTelephonyData.getPhoneList();
        List<IPhoneData> filtered = new ArrayList<>();

        IPhoneData lastSelected = iTelephonyData.getLastSelected();

        IPhoneData selected = null;

        for (IPhoneData iPhoneData : phoneList) {
            if (iPhoneData.isActive()) {
                if (lastSelected != null && lastSelected.getId() == iPhoneData.getId()) {
                    // Keeps the list's own instance rather than lastSelected, so a later indexOf
                    // on the filtered list finds it.
                    selected = iPhoneData;
                }
                filtered.add(iPhoneData);
            }
        }

        if (selected == null && filtered.size() > 0) {
            selected = filtered.get(0);
        }

        return new Right<>(new TelephonyData(iTelephonyData.getBalance(), filtered, iTelephonyData.getBalanceCurrency(), selected));
    }


    /**
     * Plain holder returned as the Right value; the constructor stores the passed list reference
     * without copying it.
     */
    private static class TelephonyData implements ITelephonyData {
        double balance;
        List<IPhoneData> phoneDataList;
        String currency;
        IPhoneData lastSelected;

        public TelephonyData(double balance, List<IPhoneData> phoneDataList, String currency, IPhoneData lastSelected) {
            this.balance = balance;
            this.phoneDataList = phoneDataList;
            this.currency = currency;
            this.lastSelected = lastSelected;
        }


        @Override
        public double getBalance() {
            return balance;
        }

        @Override
        public List<IPhoneData> getPhoneList() {
            return phoneDataList;
        }

        @Override
        public IPhoneData getLastSelected() {
            return lastSelected;
        }

        @Override
        public String getBalanceCurrency() {
            return currency;
        }
    }
}
