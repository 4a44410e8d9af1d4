/*
 * An empty interface that IChatView extends; it declares no methods.
 */
package com.fensanix.agentapp.app.chat;

interface IView {


}
