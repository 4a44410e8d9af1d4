/*
 * Matches a Uri's host against a whitelist from the DI container, ignoring case, and parses a
 * string to get its host.
 */
package zaltafen.sdk.auth.utils

import android.net.Uri
import zaltafen.sdk.auth.repo.config.ConfigRepository
import zaltafen.sdk.global.di.DIContainerProvider

internal fun Uri.isHostWhiteList(): Boolean {
    // A Uri without a host, or a null whitelist, yields false.
    val host: String = this.host ?: return false
    val configRepo: ConfigRepository = DIContainerProvider.getDependency()
    val hosts = configRepo.getHostWhiteList() ?: return false
    for (h in hosts) {
        if (host.equals(h, true)) return true
    }
    return false
}

internal fun String.getHost(): String? = Uri.parse(this).host
