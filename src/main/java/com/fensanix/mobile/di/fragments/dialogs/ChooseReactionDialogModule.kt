/*
 * Binds ChooseReactionAdapter by constructing it directly with the injected
 * ChooseReactionFragment; no delegate set is involved.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionAdapter
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment
import dagger.Module
import dagger.Provides

@Module
class ChooseReactionDialogModule {
    @Provides
    fun provideAdapter(dialog: ChooseReactionFragment): ChooseReactionAdapter {
        return ChooseReactionAdapter(dialog)
    }
}
