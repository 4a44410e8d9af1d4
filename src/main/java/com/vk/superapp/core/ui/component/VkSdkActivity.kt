package com.vk.superapp.core.ui.component

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate

public abstract class VkSdkActivity : AppCompatActivity(), Taggable {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers after super.onCreate so the lifecycle exists; tag() is open, so a subclass
        // override supplies the logged name.
        VkSdkUIComponentDelegate().subscribeOnLifecycle(this, tag())
    }

    override fun tag(): String = TAG

    public companion object {
        /**
         * То самое значение которое возвращает по умолчанию тэг [VkSdkActivity] реализация.
         * Полезно для определения SDK активити.
         */
        @Deprecated("use VkSdkActivity::class.java.simpleName")
        public const val TAG: String = "VkSdkActivity"
    }
}
