/*
 * Declares a Dagger module that provides no bindings.
 */
package di

import dagger.Module

@Module
class AiAssistantModule {
}
