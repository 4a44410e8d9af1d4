/*
 * Names a bridge method with its background-work mode and scope; equality and hashing rest on
 * fullName alone.
 */
package com.vk.superapp.base.js.bridge

open class JsMethod(
    val fullName: String,
    val backgroundMode: BackgroundWork = BackgroundWork.ALLOWED,
    val methodScope: MethodScope = MethodScope.PUBLIC,
) {

    enum class BackgroundWork { ALLOWED, FORBIDDEN, PARTIALLY_ALLOWED }

    enum class MethodScope {
        INTERNAL, PUBLIC;

        /**
         * False only when an INTERNAL method is checked against the PUBLIC scope; every other
         * pairing is allowed.
         */
        fun isMethodAllowed(method: JsMethod): Boolean {
            return method.methodScope != INTERNAL || this != PUBLIC
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is JsMethod) return false
        return fullName == other.fullName
    }

    override fun hashCode(): Int = fullName.hashCode()
}
