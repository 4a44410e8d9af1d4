/*
 * Builds request descriptions for four account-verification API methods and turns their JSON
 * replies back into typed objects. Each default method creates an InternalApiMethodCall that holds
 * the remote method name and one of the private parse functions. It then adds only the arguments
 * that are not null, giving each string the bounds 1 and 512. Each parser takes a JsonReader and
 * reads a RootResponseDto envelope through the shared GsonHolder.gson, returning only the
 * envelope's response field. The nested Restrictions objects restate the same length bounds as
 * named constants.
 */
package com.vk.superapp.api.generated.accountVerification

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyProviderDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.core.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every member has a body, so an empty object that implements this interface is already a working
 * instance.
 */
interface AccountVerificationService {
    /**
     * Only sid is required here. Each of the other four arguments is added only when it is given,
     * so a null leaves its key out of the request instead of sending an empty value.
     */
    fun accountVerificationCreateLink(
        sid: String,
        cuaToken: String? = null,
        provider: AccountVerificationCreateLinkProviderDto? = null,
        platform: AccountVerificationCreateLinkPlatformDto? = null,
        cuaHash: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall(
        method = "accountVerification.createLink",
        parser = this::parseCreateLinkResponse,
    ).apply {
        // The numbers 1 and 512 are the minimum and maximum lengths for this string, the same
        // values listed in AccountVerificationCreateLinkRestrictions.
        addParam("sid", sid, 1, 512)
        if (cuaToken != null) addParam("cua_token", cuaToken, 1, 512)
        // Provider and platform are sent as their value field and are given no length bounds.
        if (provider != null) addParam("provider", provider.value)
        if (platform != null) addParam("platform", platform.value)
        if (cuaHash != null) addParam("cua_hash", cuaHash, 1, 512)
    }

    /**
     * Only code is required. The optional codeVerifier, provider and platform are left out of the
     * request when they are null.
     */
    fun accountVerificationGetSessionInfo(
        code: String,
        codeVerifier: String? = null,
        provider: AccountVerificationGetSessionInfoProviderDto? = null,
        platform: AccountVerificationGetSessionInfoPlatformDto? = null,
    ): ApiMethodCall<AccountVerificationGetSessionInfoResponseDto> = InternalApiMethodCall(
        method = "accountVerification.getSessionInfo",
        parser = this::parseGetSessionInfoResponse,
    ).apply {
        addParam("code", code, 1, 512)
        if (codeVerifier != null) addParam("code_verifier", codeVerifier, 1, 512)
        if (provider != null) addParam("provider", provider.value)
        if (platform != null) addParam("platform", platform.value)
    }

    /**
     * Every argument is optional, so a call that keeps all the defaults adds no parameters and
     * sends only the method name.
     */
    fun accountVerificationGetUserInfo(
        sid: String? = null,
        provider: AccountVerificationGetUserInfoProviderDto? = null,
        platform: AccountVerificationGetUserInfoPlatformDto? = null,
    ): ApiMethodCall<AccountVerificationGetUserInfoResponseDto> = InternalApiMethodCall(
        method = "accountVerification.getUserInfo",
        parser = this::parseGetUserInfoResponse,
    ).apply {
        if (sid != null) addParam("sid", sid, 1, 512)
        if (provider != null) addParam("provider", provider.value)
        if (platform != null) addParam("platform", platform.value)
    }

    /**
     * As with getUserInfo, every argument may be left out. vkPayVerifyHash gets the same 1 to 512
     * bounds as the other strings.
     */
    fun accountVerificationLinkWithVerify(
        sid: String? = null,
        cuaToken: String? = null,
        provider: AccountVerificationLinkWithVerifyProviderDto? = null,
        platform: AccountVerificationLinkWithVerifyPlatformDto? = null,
        vkPayVerifyHash: String? = null,
        cuaHash: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall(
        method = "accountVerification.linkWithVerify",
        parser = this::parseLinkWithVerifyResponse,
    ).apply {
        if (sid != null) addParam("sid", sid, 1, 512)
        if (cuaToken != null) addParam("cua_token", cuaToken, 1, 512)
        if (provider != null) addParam("provider", provider.value)
        if (platform != null) addParam("platform", platform.value)
        if (vkPayVerifyHash != null) addParam("vk_pay_verify_hash", vkPayVerifyHash, 1, 512)
        if (cuaHash != null) addParam("cua_hash", cuaHash, 1, 512)
    }

    /**
     * The builders above pass the literal numbers and never read these constants, so a bound
     * changed here must also be changed in the matching addParam call.
     */
    object AccountVerificationCreateLinkRestrictions {
        const val SID_MIN_LENGTH: Int = 1
        const val SID_MAX_LENGTH: Int = 512
        const val CUA_TOKEN_MIN_LENGTH: Int = 1
        const val CUA_TOKEN_MAX_LENGTH: Int = 512
        const val CUA_HASH_MIN_LENGTH: Int = 1
        const val CUA_HASH_MAX_LENGTH: Int = 512
    }

    object AccountVerificationGetSessionInfoRestrictions {
        const val CODE_MIN_LENGTH: Int = 1
        const val CODE_MAX_LENGTH: Int = 512
        const val CODE_VERIFIER_MIN_LENGTH: Int = 1
        const val CODE_VERIFIER_MAX_LENGTH: Int = 512
    }

    object AccountVerificationGetUserInfoRestrictions {
        const val SID_MIN_LENGTH: Int = 1
        const val SID_MAX_LENGTH: Int = 512
    }

    object AccountVerificationLinkWithVerifyRestrictions {
        const val SID_MIN_LENGTH: Int = 1
        const val SID_MAX_LENGTH: Int = 512
        const val CUA_TOKEN_MIN_LENGTH: Int = 1
        const val CUA_TOKEN_MAX_LENGTH: Int = 512
        const val VK_PAY_VERIFY_HASH_MIN_LENGTH: Int = 1
        const val VK_PAY_VERIFY_HASH_MAX_LENGTH: Int = 512
        const val CUA_HASH_MIN_LENGTH: Int = 1
        const val CUA_HASH_MAX_LENGTH: Int = 512
    }

    /**
     * Type erasure hides the generic argument at runtime, so TypeToken.getParameterized builds the
     * full type RootResponseDto<BaseOkResponseDto> for Gson. The envelope is read from the reader,
     * and only its response field is returned.
     */
    private fun parseCreateLinkResponse(it: JsonReader): BaseOkResponseDto =
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).getType()).response

    /**
     * This works the same way as parseCreateLinkResponse, with the session-info DTO as the type
     * argument.
     */
    private fun parseGetSessionInfoResponse(it: JsonReader): AccountVerificationGetSessionInfoResponseDto
            =
            GsonHolder.gson.fromJson<RootResponseDto<AccountVerificationGetSessionInfoResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
            AccountVerificationGetSessionInfoResponseDto::class.java).getType()).response

    /**
     * This unwraps the envelope in the same way, with the user-info DTO as the type argument.
     */
    private fun parseGetUserInfoResponse(it: JsonReader): AccountVerificationGetUserInfoResponseDto
            =
            GsonHolder.gson.fromJson<RootResponseDto<AccountVerificationGetUserInfoResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
            AccountVerificationGetUserInfoResponseDto::class.java).getType()).response

    /**
     * This is identical to parseCreateLinkResponse. Both methods return BaseOkResponseDto but each
     * keeps its own parser.
     */
    private fun parseLinkWithVerifyResponse(it: JsonReader): BaseOkResponseDto =
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).getType()).response
}
