/*
 * Supplies MessagesRepositoryImpl objects for Dagger from providers of the last-message
 * MemoryCache and the MessageDao.
 */
package com.fensanix.mobile.model.repository;

import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.model.cache.MemoryCache;
import com.fensanix.mobile.model.pojo.message.Message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesRepositoryImpl_Factory implements Factory<MessagesRepositoryImpl> {
  /**
   * The generic type MemoryCache<Long, Message> is part of the binding key, so the graph must
   * offer a provider for exactly this parameterized type.
   */
  private final Provider<MemoryCache<Long, Message>> lastMessagesCacheProvider;

  private final Provider<MessageDao> messageDaoProvider;

  public MessagesRepositoryImpl_Factory(
      Provider<MemoryCache<Long, Message>> lastMessagesCacheProvider,
      Provider<MessageDao> messageDaoProvider) {
    this.lastMessagesCacheProvider = lastMessagesCacheProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessagesRepositoryImpl get() {
    // Each call builds a new repository, and with it a new empty temporary-message store. The
    // cache and the DAO are whatever the providers return.
    return newInstance(lastMessagesCacheProvider.get(), messageDaoProvider.get());
  }

  public static MessagesRepositoryImpl_Factory create(
      Provider<MemoryCache<Long, Message>> lastMessagesCacheProvider,
      Provider<MessageDao> messageDaoProvider) {
    return new MessagesRepositoryImpl_Factory(lastMessagesCacheProvider, messageDaoProvider);
  }

  public static MessagesRepositoryImpl newInstance(
      MemoryCache<Long, Message> lastMessagesCache, MessageDao messageDao) {
    return new MessagesRepositoryImpl(lastMessagesCache, messageDao);
  }
}
