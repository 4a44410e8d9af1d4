package com.vk.superapp.core.ui.component

import android.content.Context
import androidx.fragment.app.Fragment
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate

public abstract class VkSdkFragment : Fragment(), Taggable {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers on every attach; repeat registrations of the same fragment are only logged,
        // since the listener skips owners it already holds.
        VkSdkUIComponentDelegate().subscribeOnLifecycle(this, tag())
    }

    override fun tag(): String = TAG

    public companion object {
        /**
         * То самое значение которое возвращает по умолчанию тэг [VkSdkFragment] реализация.
         * Полезно для определения SDK фрагмента.
         */
        @Deprecated("use VkSdkFragment::class.java.simpleName")
        public const val TAG: String = "VkSdkFragment"
    }
}
