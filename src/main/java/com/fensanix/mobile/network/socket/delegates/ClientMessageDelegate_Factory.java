/*
 * Assembles ClientMessageDelegate objects. The constructor records six providers, the last one for
 * the unresolve-chat use case. get() then obtains a value from each and hands them to newInstance,
 * which calls the delegate's constructor. Lookups are deferred until get() and repeated on every
 * call.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.MessagesRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.chats.UnresolveChatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientMessageDelegate_Factory implements Factory<ClientMessageDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  // The use case is injected through its own provider alongside the repositories, and it is
  // resolved last in get().
  private final Provider<UnresolveChatUseCase> unresolveChatUseCaseProvider;

  public ClientMessageDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<UnresolveChatUseCase> unresolveChatUseCaseProvider) {
    // Assignments only. Null providers are not detected until get() dereferences them.
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.unresolveChatUseCaseProvider = unresolveChatUseCaseProvider;
  }

  @Override
  public ClientMessageDelegate get() {
    // A new delegate comes back from each call. Whether the six dependencies inside it are shared
    // instances is up to the providers, not this class.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get(), messagesRepositoryProvider.get(), unresolveChatUseCaseProvider.get());
  }

  public static ClientMessageDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<UnresolveChatUseCase> unresolveChatUseCaseProvider) {
    return new ClientMessageDelegate_Factory(schedulersProvider, authRepositoryProvider, chatsRepositoryProvider, newChatsRepositoryProvider, messagesRepositoryProvider, unresolveChatUseCaseProvider);
  }

  // Accepts already built dependencies; each of the six parameter types is distinct, so reordering
  // them fails to compile.
  public static ClientMessageDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, ChatsRepository chatsRepository,
      NewChatsRepository newChatsRepository, MessagesRepository messagesRepository,
      UnresolveChatUseCase unresolveChatUseCase) {
    return new ClientMessageDelegate(schedulers, authRepository, chatsRepository, newChatsRepository, messagesRepository, unresolveChatUseCase);
  }
}
