/*
 * Exposes a captcha handler through an application DI component; the companion offers a factory
 * whose components carry the handler's STUB.
 */
package com.vk.auth.captcha.api.di

import com.vk.auth.captcha.api.SakCaptchaHandler
import com.vk.di.component.ApplicationDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentProvider

interface CaptchaComponent : ApplicationDiComponent {

    val sakCaptchaHandler: SakCaptchaHandler

    companion object {

        private val STUB = object : CaptchaComponent {
            override val sakCaptchaHandler: SakCaptchaHandler = SakCaptchaHandler.STUB
        }

        /**
         * Each read of this getter builds a new factory, but every factory ignores the provider
         * and returns the one shared STUB component.
         */
        val STUB_FACTORY: DiComponentFactory<CaptchaComponent>
            get() = object : DiComponentFactory<CaptchaComponent> {
                override fun createComponent(provider: DiComponentProvider): CaptchaComponent {
                    return STUB
                }
            }
    }

}
