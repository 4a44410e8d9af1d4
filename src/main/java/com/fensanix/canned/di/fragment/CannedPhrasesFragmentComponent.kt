/*
 * Child graph for the screen. Its inject method fills the fragment's @Inject members from this
 * module and the parent graph.
 */
package com.fensanix.canned.di.fragment

import com.fensanix.canned.ui.CannedPhrasesFragment
import dagger.Subcomponent

@Subcomponent(
    modules = [CannedPhrasesFragmentModule::class]
)
interface CannedPhrasesFragmentComponent {
    fun inject(fragment: CannedPhrasesFragment)
}
