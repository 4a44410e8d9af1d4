/*
 * Wraps a stored account as a list item with view type 4, matching AccountDelegate.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history.item

import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.support.delegates.AdapterDelegateItem

class AccountItem(account: DbAccount): AdapterDelegateItem<DbAccount>(4, account)
