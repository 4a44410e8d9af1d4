/*
 * Holds the data for a verification screen in three variants (phone, email and login), and writes
 * each one to a Serializer stream and reads it back. Each subclass writes only the values its own
 * constructor takes, in a fixed order. Its CREATOR reads them back in that same order, so the two
 * must change together. Values a variant does not write return to their constructor defaults after
 * reading. sid and validationResult are var, so they can change after construction, and the next
 * serialization carries their current values.
 */
package com.vk.auth.screendata

import android.annotation.SuppressLint
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

@SuppressLint("ParcelCreator")
sealed class VerificationScreenData(
    val login: String,
    val maskedData: String,
    var sid: String,
    val hasAnotherVerificationMethods: Boolean = false,
    var validationResult: VkAuthValidatePhoneResult? = null,
    val autoLogin: Boolean = false,
    val useFlowWithoutPassword: Boolean = false,
    val availableLoginByPassword: Boolean = false
) : Serializer.StreamParcelableAdapter() {

    /**
     * Only Phone returns a value here; Email and Login always return null.
     */
    abstract val phoneForValidation: String?

    class Phone(
        val phone: String,
        maskedPhone: String,
        sid: String,
        hasAnotherVerificationMethods: Boolean = false,
        validationResult: VkAuthValidatePhoneResult? = null,
        autoLogin: Boolean = false,
        useFlowWithoutPassword: Boolean = false,
        availableLoginByPassword: Boolean = false
    ) : VerificationScreenData(phone, maskedPhone, sid, hasAnotherVerificationMethods, validationResult, autoLogin, useFlowWithoutPassword, availableLoginByPassword) {

        override val phoneForValidation: String get() = phone

        // Phone writes all eight base values, and createFromSerializer reads them in this exact
        // order, so reordering one side alone shifts every later value into the wrong field.
        override fun serializeTo(serializer: Serializer) {
            serializer.writeString(login)
            serializer.writeString(maskedData)
            serializer.writeString(sid)
            serializer.writeBoolean(hasAnotherVerificationMethods)
            serializer.writeParcelable(validationResult)
            serializer.writeBoolean(autoLogin)
            serializer.writeBoolean(useFlowWithoutPassword)
            serializer.writeBoolean(availableLoginByPassword)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Phone> = object : Serializer.Creator<Phone>() {
                // readString()!! throws if a string slot comes back null; the three strings are
                // non-null properties, so a stream written by serializeTo fills them.
                override fun createFromSerializer(s: Serializer): Phone = Phone(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!,
                    s.readBoolean(),
                    s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader),
                    s.readBoolean(),
                    s.readBoolean(),
                    s.readBoolean()
                )

                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
            }
        }

    }

    class Email(
        login: String,
        maskedEmail: String,
        sid: String,
        hasAnotherVerificationMethods: Boolean = false,
        useFlowWithoutPassword: Boolean = false
    ) : VerificationScreenData(login, maskedEmail, sid, hasAnotherVerificationMethods, useFlowWithoutPassword = useFlowWithoutPassword) {

        override val phoneForValidation: String? get() = null

        /**
         * Only five values are written: validationResult, autoLogin and availableLoginByPassword
         * cannot be set through Email's constructor, so after reading they stay null, false and
         * false.
         */
        override fun serializeTo(serializer: Serializer) {
            serializer.writeString(login)
            serializer.writeString(maskedData)
            serializer.writeString(sid)
            serializer.writeBoolean(hasAnotherVerificationMethods)
            serializer.writeBoolean(useFlowWithoutPassword)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Email> = object : Serializer.Creator<Email>() {
                // The booleans come back positionally: the first one goes to
                // hasAnotherVerificationMethods and the second to useFlowWithoutPassword.
                override fun createFromSerializer(s: Serializer): Email = Email(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!,
                    s.readBoolean(),
                    s.readBoolean()
                )

                override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * hasAnotherVerificationMethods is not passed to the base class, so it is always false for
     * Login; maskedLogin defaults to an empty string.
     */
    class Login(
        login: String,
        maskedLogin: String = "",
        sid: String,
        autoLogin: Boolean = false,
        useFlowWithoutPassword: Boolean = false
    ) : VerificationScreenData(login, maskedLogin, sid, autoLogin = autoLogin, useFlowWithoutPassword = useFlowWithoutPassword) {

        override val phoneForValidation: String? get() = null

        /**
         * Login and Email write the same shape (three strings, then two booleans), but here the
         * first boolean is autoLogin. A Login stream read through Email's CREATOR would load
         * autoLogin into hasAnotherVerificationMethods.
         */
        override fun serializeTo(serializer: Serializer) {
            serializer.writeString(login)
            serializer.writeString(maskedData)
            serializer.writeString(sid)
            serializer.writeBoolean(autoLogin)
            serializer.writeBoolean(useFlowWithoutPassword)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Login> = object : Serializer.Creator<Login>() {
                override fun createFromSerializer(s: Serializer): Login = Login(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!,
                    s.readBoolean(),
                    s.readBoolean()
                )

                override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)
            }
        }

    }

}
