/*
 * Holds a delegate of type T and a ComponentConsumerHolder, which InjectorsRegistrar sets through
 * init, and hands the delegate to factories supplied by callers. injectWith runs the factory
 * inside the holder's borrow for a given consumer, while inlineInject calls the factory directly.
 * Both need init to have run first, and isInitialized reports whether it has.
 */
package com.vk.di.api

public abstract class Injector<T : Any> {
    /**
     * Set only by init; because it is lateinit, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegateValue: T
    private lateinit var borrower: ComponentConsumerHolder

    internal fun init(delegate: T, borrower: ComponentConsumerHolder) {
        this.delegateValue = delegate
        this.borrower = borrower
    }

    @Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
    @Deprecated(
        """
        This di api is too complex. Prefer direct access to Component.
        Read more in [confluence](https://wiki.example/display/MD/DI)
        """
    )
    public fun <Subject : Any> injectWith(
        componentConsumer: ComponentConsumer,
        factory: (T) -> Subject
    ): Subject {
        // The factory runs inside borrow with componentConsumer, and whatever borrow returns is
        // returned unchanged.
        return borrower.borrow(componentConsumer) {
            factory(delegateValue)
        }
    }

    /**
     * True only after init has set both fields.
     */
    public val isInitialized: Boolean
        get() = ::delegateValue.isInitialized && ::borrower.isInitialized

    @Deprecated(
        """
            Используется только для перехода приложения на полный граф зависимостей.
            Не используйте этот метод нигде кроме :app вашего приложения.
            Вместо этого предоставьте владельца компонента с помощью метода injectWith
            """,
        ReplaceWith(expression = "this.injectWith(consumer, factory)")
    )
    public fun <Subject : Any> inlineInject(factory: (T) -> Subject): Subject = factory(delegateValue)
}
