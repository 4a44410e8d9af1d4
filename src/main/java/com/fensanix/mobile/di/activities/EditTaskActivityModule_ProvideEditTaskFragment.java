/*
 * Registers EditTaskFragment's injector as a subcomponent using EditTaskFragmentModule, with its
 * factory bound into the class-keyed map of injector factories.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.EditTaskFragmentModule;
import com.fensanix.mobile.ui.tasks.edit.EditTaskFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditTaskActivityModule_ProvideEditTaskFragment.EditTaskFragmentSubcomponent.class)
public abstract class EditTaskActivityModule_ProvideEditTaskFragment {
    private EditTaskActivityModule_ProvideEditTaskFragment() {}

    /**
     * The ClassKey must match the runtime class of the instance being injected. Dagger rejects two
     * entries with the EditTaskFragment key in the same component.
     */
    @Binds
    @IntoMap
    @ClassKey(EditTaskFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditTaskFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = EditTaskFragmentModule.class)
    public interface EditTaskFragmentSubcomponent extends AndroidInjector<EditTaskFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditTaskFragment> {}
    }
}
