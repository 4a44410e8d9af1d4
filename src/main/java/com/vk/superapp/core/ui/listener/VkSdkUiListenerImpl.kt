/*
 * Keeps one process-wide registry of the lifecycle owners of SDK screens and counts how many of
 * them are currently started, which lets hasUiOnScreen answer whether any SDK UI is visible.
 * addLifecycleOwner wraps each owner in a weakly held OwnerRef, skips owners already present and
 * attaches an Observer. The Observer moves the shared activeCount on start and stop, and it drops
 * the owner from the set on destroy.
 */
package com.vk.superapp.core.ui.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vk.superapp.core.utils.VKCLogger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

internal object VkSdkUiListenerImpl : VkSdkUiListener {
    /**
     * Matching goes through OwnerRef.equals, so contains and remove find an entry by the owner it
     * refers to. The set serves the duplicate check and the size shown in the log.
     */
    private val lifecycleOwners: MutableSet<OwnerRef> =
        CopyOnWriteArraySet()

    @Volatile
    private var activeCount = 0

    override fun addLifecycleOwner(
        lifecycleOwner: LifecycleOwner,
        tag: String,
        additionalInfo: String?
    ) {
        OwnerRef(lifecycleOwner).also { ref ->
            "$tag@${lifecycleOwner.hashCode()}".let { result ->
                when {
                    lifecycleOwners.contains(ref) -> {
                        VKCLogger.i("VkSdkUiListenerImpl: addLifecycleOwner was call but lifecycleOwner ($result) was already add in listener")
                    }

                    else -> {
                        // The observer is attached before the add, and a lifecycle that is already
                        // started replays onStart to a new observer. An owner registered while
                        // visible is therefore counted at once.
                        lifecycleOwner.lifecycle.addObserver(Observer())
                        lifecycleOwners.add(ref)
                        VKCLogger.i(
                            "VkSdkUiListenerImpl: addLifecycleOwner call and lifecycleOwner ($result) add to listener ${additionalInfo.orEmpty()}"
                        )
                    }
                }
            }
        }
    }

    /**
     * @return true если на экране есть любой UI SDK
     */
    override fun hasUiOnScreen(): Boolean {
        return (activeCount > 0).also {
            if (!it) {
                VKCLogger.i(
                    "VkSdkUiListenerImpl: Active components of SDK not found at the moment, total " +
                            "components detected: ${lifecycleOwners.size}"
                )
            }
        }
    }

    private class OwnerRef(lifecycleOwner: LifecycleOwner) {
        private val ref = WeakReference(lifecycleOwner)
        override fun equals(other: Any?): Boolean {
            val lifecycleOwner = ref.get()
            return if (lifecycleOwner != null) {
                other is OwnerRef && lifecycleOwner == other.ref.get()
            } else {
                other == null
            }
        }

        override fun hashCode(): Int {
            return ref.get()?.hashCode() ?: 0
        }
    }

    private class Observer : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Example: a registered activity and its registered fragment, both started, give 2.
            // Stopping both brings the count back to 0, and hasUiOnScreen then returns false.
            activeCount++
        }

        override fun onStop(owner: LifecycleOwner) {
            activeCount--
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            lifecycleOwners.remove(OwnerRef(owner))
        }
    }
}
