/*
 * Shows one saved account in the debug history list and signs in with it when tapped. bind copies
 * the login and Google flag into fields that the click listener, set once in init, reads later, so
 * a recycled holder acts on the account it last bound. Accounts that used Google are not signed in
 * from history; a toast sends the user to the Google button instead.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history.item

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class AccountViewHolder(
        itemView: View,
        private val viewModel: SignInViewModel) : AdapterDelegateViewHolder<DbAccount>(itemView) {

    companion object{
        /**
         * Shared by all holders; formats with 24-hour time in the device's default locale.
         */
        val dateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
    }

    private var isGoogle = false
    private val serverView: TextView by bindView(R.id.serverView)
    private val loginView: TextView by bindView(R.id.loginView)
    private val dateView: TextView by bindView(R.id.dateView)
    private val googleView: View by bindView(R.id.googleView)
    private var login = ""
    init {
        itemView.setOnClickListener {
            if (!isGoogle) {
                viewModel.signInFromHistory(login)
            } else {
                Toast.makeText(context, "Just press sign in with google on screen", Toast.LENGTH_SHORT)
                        .show()
            }
        }
    }

    override fun bind(item: AdapterDelegateItem<DbAccount>) {
        // An item without data leaves the holder's previous text and click state as they were.
        val data = item.data ?: return
        login = data.login
        isGoogle = data.isGoogle
        // Dev accounts show their prefix, so two dev servers can be told apart.
        serverView.text = if (data.isDev) { "DEV: ${data.devPrefix}"} else "PROD"
        loginView.text = data.login
        dateView.text = dateFormat.format(data.signedAt)
        googleView.visibility = if (data.isGoogle) View.VISIBLE else View.GONE
    }


}
