/*
 * Process-wide entry point for the canned phrases feature. init stores the dependencies and
 * registers the object as a process lifecycle observer. Its onCreate builds the Dagger component
 * from those dependencies and takes the core from it, and onDestroy drops both and clears the
 * listeners. The public calls become CannedPhrasesMessage values for the core and are dropped
 * while the core is null; selected phrases flow back to registered listeners.
 */
package com.fensanix.canned

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fensanix.canned.di.CannedPhrasesComponent
import com.fensanix.canned.di.DaggerCannedPhrasesComponent
import com.fensanix.canned.di.GlobalModule
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentModule
import com.fensanix.canned.domain.CannedPhrasesCore
import com.fensanix.canned.domain.CannedPhrasesMessage
import com.fensanix.canned.ui.CannedPhrasesFragment

// Presentation wrapper
object CannedPhrases: DefaultLifecycleObserver {

    /**
     * Gates only setInput and send; check, checkFeatures and logout reach the core whatever this
     * value is.
     */
    private var enabled = false
    // Internal DI
    private var globalDeps: CannedPhrasesDeps? = null
    private var component: CannedPhrasesComponent? = null

    // Reaction to UI events
    private var core: CannedPhrasesCore? = null

    private val listeners = mutableListOf<Listener>()

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @JvmStatic
    fun init(deps: CannedPhrasesDeps): CannedPhrases {
        globalDeps = deps
        // Removing first means a repeat init re-adds the observer. A newly added observer is
        // brought up to the current lifecycle state, so onCreate runs again and rebuilds the
        // component with the new deps.
        ProcessLifecycleOwner.get().let {
            it.lifecycle.removeObserver(this)
            it.lifecycle.addObserver(this)
        }
        return this
    }

    internal fun injectUI(fragment: CannedPhrasesFragment) {
        // Does nothing before onCreate or after onDestroy, while component is null.
        component?.getUiComponent(CannedPhrasesFragmentModule(fragment))?.inject(fragment)
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.d("TEST-CP", "App: created")
        if (globalDeps == null) {
            throw IllegalStateException("Global deps for canned phrases is not initialized")
        }

        component = DaggerCannedPhrasesComponent.builder()
            .globalModule(GlobalModule(globalDeps!!))
            .build()
        core = component?.getCore()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("TEST-CP", "App: destroy")
        core = null
        component = null
        listeners.clear()
    }

    //-- interface function

    @JvmStatic
    fun check(siteId: Long, agentId: Long) {
        core?.accept(
            CannedPhrasesMessage.CheckVersion(siteId, agentId)
        )
    }

    @JvmStatic
    fun checkFeatures(request: Set<String>) {
        core?.accept(
            CannedPhrasesMessage.CheckFeature(request)
        )
    }

    @JvmStatic
    fun setInput(text: String) {
        if (enabled) {
            core?.accept(
                CannedPhrasesMessage.ChangeInput(text)
            )
        }
    }

    @JvmStatic
    fun send(message: String) {
        if (enabled) {
            core?.accept(
                CannedPhrasesMessage.Send(message)
            )
        }
    }

    @JvmStatic
    fun logout() {
        core?.accept(CannedPhrasesMessage.Logout)
    }

    // -- phrases observe

    @JvmStatic
    fun addListener(listener: Listener) {
        // No duplicate check: a listener added twice is notified twice per phrase, and
        // removeListener drops one entry at a time.
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    internal fun notifyListeners(phrase: String) {
        listeners.forEach { it.onPhraseSelected(phrase) }
    }

    interface Listener {
        fun onPhraseSelected(phrase: String)
    }
}
