/*
 * Appends each saved user entry to the shared list in the order the entries arrive.
 */
package com.vk.auth

import com.vk.auth.main.UsersStore

internal object UserEntryAccumulator : (MutableList<UsersStore.UserEntry>, UsersStore.UserEntry) -> Unit {

    override fun invoke(list: MutableList<UsersStore.UserEntry>, user: UsersStore.UserEntry) {
        list.add(user)
    }
}
