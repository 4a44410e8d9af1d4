/*
 * Three operations for locking, unlocking and closing a drawer panel.
 */
package com.fensanix.mobile.ui.auth.signin.debug

interface DrawerManager {

    fun lockPanel()

    fun unlockPanel()

    fun closePanel()

}
