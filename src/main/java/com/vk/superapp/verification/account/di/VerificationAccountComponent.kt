/*
 * Exposes the verification fragment factory through the dependency-injection component system and
 * provides a fallback component that wires in the stub factory. STUB_FACTORY's getter builds a new
 * factory object on every read. Each such factory's createComponent ignores the provider and
 * returns the same shared STUB, so every caller sees one stub component.
 */
package com.vk.superapp.verification.account.di

import com.vk.di.component.ApplicationDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentProvider
import com.vk.superapp.verification.account.VkVerificationAccountFragmentFactory

interface VerificationAccountComponent : ApplicationDiComponent {

    /**
     * Returns [VkVerificationAccountFragmentFactory] to create dialog.
     */
    val vkVerificationAccountFragmentFactory: VkVerificationAccountFragmentFactory

    companion object {

        /**
         * Stub VerificationAccountComponent implementation.
         */
        private val STUB: VerificationAccountComponent = object : VerificationAccountComponent {

            // Held in a field so every read of the property returns the same stub factory object.
            private val fragmentFactory: VkVerificationAccountFragmentFactory = VkVerificationAccountFragmentFactory.STUB

            override val vkVerificationAccountFragmentFactory: VkVerificationAccountFragmentFactory
                get() = fragmentFactory
        }

        /**
         * Returns a stub VerificationAccountComponent factory implementation.
         */
        val STUB_FACTORY: DiComponentFactory<VerificationAccountComponent>
            get() = object : DiComponentFactory<VerificationAccountComponent> {
                override fun createComponent(provider: DiComponentProvider): VerificationAccountComponent {
                    return STUB
                }
            }
    }
}
