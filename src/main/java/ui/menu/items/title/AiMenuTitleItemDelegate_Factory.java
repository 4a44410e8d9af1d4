/*
 * Creates AiMenuTitleItemDelegate objects, which need no dependencies.
 */
package ui.menu.items.title;

import dagger.internal.Factory;

public final class AiMenuTitleItemDelegate_Factory implements Factory<AiMenuTitleItemDelegate> {
  @Override
  public AiMenuTitleItemDelegate get() {
    return newInstance();
  }

  public static AiMenuTitleItemDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AiMenuTitleItemDelegate newInstance() {
    return new AiMenuTitleItemDelegate();
  }

  /**
   * This holder class is loaded on first use by create(), so the single shared factory is built
   * lazily. get() still makes a new delegate on every call.
   */
  private static final class InstanceHolder {
    private static final AiMenuTitleItemDelegate_Factory INSTANCE = new AiMenuTitleItemDelegate_Factory();
  }
}
