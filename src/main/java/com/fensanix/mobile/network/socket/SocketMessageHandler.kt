package com.fensanix.mobile.network.socket

import com.google.gson.Gson
import com.fensanix.mobile.model.pojo.socket.SocketMessage

import timber.log.Timber

class SocketMessageHandler(
  private val gson: Gson,
  private val delegatesManager: SocketMessageDelegatesManager
) {

  fun handle(msg: String): Boolean {
    // fromJson can return null, for example for empty input, and that path returns false without
    // reaching any delegate.
    val message = gson.fromJson(msg, SocketMessage::class.java)
    if (message == null) {
      Timber.e("There is socket message parse error: $msg")
      return false
    }
    Timber.i("Try to handle socket message \"${message.getMessageTitle()}\"")
    // Logs the full raw payload at debug level only.
    Timber.d(" - msg=$msg")
    val isMsgHandledSuccessful = delegatesManager.handle(message)
    if (isMsgHandledSuccessful) Timber.i("Socket message has been successfully handled \"${message.getMessageTitle()}\"")
    return isMsgHandledSuccessful
  }
}
