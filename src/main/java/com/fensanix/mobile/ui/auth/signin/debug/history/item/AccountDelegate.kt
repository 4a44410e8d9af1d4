/*
 * Registers the debug account-history row with the delegate adapter: view type 4, the account row
 * layout, and a holder that gets the sign-in view model so a tap can start sign-in.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history.item

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel

class AccountDelegate(private val viewModel: SignInViewModel) : AdapterDelegate<DbAccount>() {
    /**
     * Matches the 4 that AccountItem passes as its view type, which pairs those items with this
     * delegate.
     */
    override fun getViewType(): Int = 4
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_account
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<DbAccount> =
            AccountViewHolder(itemView, viewModel)
}
