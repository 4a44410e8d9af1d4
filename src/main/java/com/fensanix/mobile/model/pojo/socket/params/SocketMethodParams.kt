/*
 * Base for socket payload types, giving each a mutable body that starts null.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.fensanix.mobile.model.pojo.message.Body

open class SocketMethodParams {
    var body: Body? = null
}
