/*
 * Adapts either a keyed or an unkeyed component factory to the single DiComponentFactoryWrapper
 * interface, and each public constructor fills exactly one of the two slots. createComponent uses
 * the keyed factory when present, casting the given key to K without a check. Otherwise it calls
 * the plain factory and ignores the key.
 */
package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent

public class DiComponentFactoryWrapperImpl<
    C1 : DiComponent,
    C2 : WithKeyOnlyDiComponent,
    K : ComponentKey<C2>
    >
private constructor(
    private val withKeyFactory: DiComponentWithKeyFactory<C2, K>?,
    private val factory: DiComponentFactory<C1>?,
) : DiComponentFactoryWrapper {
    public constructor(ff: DiComponentWithKeyFactory<C2, K>) : this(ff, null)
    public constructor(ff2: DiComponentFactory<C1>) : this(null, ff2)

    override fun createComponent(provider: DiComponentProvider, componentKey: ComponentKey<*>?): DiComponent {
        return withKeyFactory?.createComponent(provider, componentKey as K) ?: factory!!.createComponent(provider)
    }
}
