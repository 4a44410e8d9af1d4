/*
 * Models the license tier as a closed set: a no-license object plus three tiers carrying a demo
 * flag and feature names, which default to none. getTitle turns the tier into a display label.
 */
package com.fensanix.core.license.model

sealed class LicenseType{
    abstract val isDemo: Boolean
    abstract val features: Set<String>
    object NoLicense: LicenseType() {
        override val isDemo = false
        override val features = emptySet<String>()
    }
    data class Base(
        override val isDemo: Boolean,
        override val features: Set<String> = emptySet()
    ): LicenseType()
    data class Pro(
        override val isDemo: Boolean,
        override val features: Set<String> = emptySet()
    ): LicenseType()
    data class Enterprise(
        override val isDemo: Boolean,
        override val features: Set<String> = emptySet()
    ): LicenseType()

    /**
     * Each tier appends " (Demo)" when isDemo is set, so Pro with isDemo true gives "Pro (Demo)";
     * NoLicense falls to else and reads "Demo".
     */
    fun getTitle(): String {
        return when (this) {
            is Base -> "Base" + if (this.isDemo) " (Demo)" else ""
            is Pro -> "Pro" + if (this.isDemo) " (Demo)" else ""
            is Enterprise -> "Enterprise" + if (this.isDemo) " (Demo)" else ""
            else -> "Demo"
        }
    }
}
