// Stand-in for the chat-widget SDK's visitor contact info and its builder.
package com.fensanix.sdk.support.builders

class ContactInfo private constructor(
    val name: String?,
    val email: String?,
    val phone: String?,
    val description: String?,
) {

    class Builder {
        private var name: String? = null
        private var email: String? = null
        private var phone: String? = null
        private var description: String? = null

        fun setName(name: String) = apply { this.name = name }

        fun setEmail(email: String) = apply { this.email = email }

        fun setPhone(phone: String) = apply { this.phone = phone }

        fun setDescription(description: String) = apply { this.description = description }

        fun build() = ContactInfo(name, email, phone, description)
    }
}
