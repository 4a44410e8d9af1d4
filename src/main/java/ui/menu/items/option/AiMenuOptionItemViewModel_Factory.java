/*
 * Creates AiMenuOptionItemViewModel objects around a Feature typed by AiCoreMessage, AiCoreState
 * and AiEffect. The Feature is fetched from its provider on each get() call.
 */
package ui.menu.items.option;

import dagger.internal.Factory;

import domain.AiCoreMessage;
import domain.AiCoreState;
import domain.AiEffect;

import javax.inject.Provider;

import tea.Feature;

@SuppressWarnings("NullableProblems")
public final class AiMenuOptionItemViewModel_Factory implements Factory<AiMenuOptionItemViewModel> {
  private final Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider;

  public AiMenuOptionItemViewModel_Factory(
      Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AiMenuOptionItemViewModel get() {
    return newInstance(coreProvider.get());
  }

  public static AiMenuOptionItemViewModel_Factory create(
      Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider) {
    return new AiMenuOptionItemViewModel_Factory(coreProvider);
  }

  /**
   * Takes the resolved Feature directly, so a caller that already has the value can skip the
   * provider. The Feature's binding decides whether view models share one Feature.
   */
  public static AiMenuOptionItemViewModel newInstance(
      Feature<AiCoreMessage, AiCoreState, AiEffect> core) {
    return new AiMenuOptionItemViewModel(core);
  }
}
