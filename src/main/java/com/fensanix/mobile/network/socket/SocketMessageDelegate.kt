/*
 * Base class for the handlers of each kind of socket message. Subclasses give their Gson target
 * type through createType, which type computes once, and implement process. Callers pass a parsed
 * message to handle, which runs process either as a task on the scheduler executor or directly on
 * the calling thread, depending on scheduled.
 */
package com.fensanix.mobile.network.socket

import async.Schedulers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage

import java.lang.reflect.Type
import java.util.concurrent.Executor

import timber.log.Timber

abstract class SocketMessageDelegate<T : SocketMessage>(
  protected val schedulers: Schedulers
) {

  open fun deserialize(
    gson: Gson,
    message: JsonObject,
    result: SocketMessage
  ): T {
    TODO("If you override isUnusual property, you should also override deserialize method")
  }

  /**
   * Lazy, so createType runs only on first access and every later read returns the same Type
   * instance.
   */
  val type: Type by lazy {
    createType()
  }

  abstract fun createType(): Type

  protected open fun createBodyType(): Type = object : TypeToken<Any>() {}.type

  protected open val isUnusual: Boolean
    get() = false

  protected open val scheduler: Executor
    get() = schedulers.ui

  protected open val scheduled: Boolean
    get() = true

  abstract fun process(message: T)

  /**
   * By default scheduled is true and scheduler is schedulers.ui, so process is queued on that
   * executor and this call returns before the message is handled.
   */
  fun handle(message: T) {
    if (scheduled) {
      scheduler.execute {
        logThreadName(message)
        process(message)
      }
    } else {
      logThreadName(message)
      process(message)
    }
  }

  private fun logThreadName(message: T) {
    Timber.d("Start to handle socket message \"${message.getMessageTitle()}\" in \"${Thread.currentThread().name}\" thread")
  }
}
