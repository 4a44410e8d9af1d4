/*
 * Builds requests for one-time-code flows: listing verification methods, sending a code by call
 * reset, email, push or SMS, and checking the entered code. Each public method creates an
 * InternalApiMethodCall with a method name and its own private parser. It adds its arguments and
 * returns the call as an ApiMethodCall. Each parser reads the JSON through Gson as a
 * RootResponseDto wrapper and returns only the inner response field.
 */
package com.vk.superapp.api.generated.ecosystem

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.core.ApiMethodCall
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpVerificationMethodDto
import com.vk.api.generated.ecosystem.dto.EcosystemGetVerificationMethodsResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemSendOtpResponseDto
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method has a body, so the empty anonymous object in EcosystemServiceKt is a complete
 * implementation.
 */
interface EcosystemService {
    // Confirms a code from provided OTP.
    fun ecosystemCheckOtp(
        sid: String,
        code: String,
        deviceId: String,
        verificationMethod: EcosystemCheckOtpVerificationMethodDto? = null,
    ): ApiMethodCall<EcosystemCheckOtpResponseDto> {
        // The parser reference is stored with the call, which fixes the response type when the
        // call is built.
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.checkOtp",
            parser = ::parseCheckOtpResponse,
        )
        // sid, code and deviceId are non-null and always added; only verificationMethod may be
        // left out.
        apiCall.addParam(name = "sid", value = sid)
        apiCall.addParam(name = "code", value = code)
        apiCall.addParam(name = "device_id", value = deviceId)
        // Sends the DTO's value property rather than the DTO object.
        verificationMethod?.let { apiCall.addParam(name = "verification_method", value = it.value) }
        return apiCall
    }

    // Lists available verification methods to verify user's account.
    fun ecosystemGetVerificationMethods(sid: String? = null, deviceId: String? = null): ApiMethodCall<EcosystemGetVerificationMethodsResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.getVerificationMethods",
            parser = ::parseGetVerificationMethodsResponse,
        )
        // Both arguments are optional; a null one is left out, so a call made with no arguments
        // carries neither sid nor device_id.
        sid?.let { apiCall.addParam(name = "sid", value = it) }
        deviceId?.let { apiCall.addParam(name = "device_id", value = it) }
        return apiCall
    }

    // Sends a new OTP code via a call reset.
    fun ecosystemSendOtpCallReset(sid: String? = null, deviceId: String? = null): ApiMethodCall<EcosystemSendOtpResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.sendOtpCallReset",
            parser = ::parseSendOtpCallResetResponse,
        )
        // Same optional sid and device_id handling as ecosystemGetVerificationMethods; only the
        // method name and the parser differ.
        sid?.let { apiCall.addParam(name = "sid", value = it) }
        deviceId?.let { apiCall.addParam(name = "device_id", value = it) }
        return apiCall
    }

    // Sends an email with an OTP code.
    fun ecosystemSendOtpEmail(sid: String? = null, deviceId: String? = null): ApiMethodCall<EcosystemSendOtpResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.sendOtpEmail",
            parser = ::parseSendOtpEmailResponse,
        )
        sid?.let { apiCall.addParam(name = "sid", value = it) }
        deviceId?.let { apiCall.addParam(name = "device_id", value = it) }
        return apiCall
    }

    // Sends a push notification with an OTP code.
    fun ecosystemSendOtpPush(sid: String? = null, deviceId: String? = null): ApiMethodCall<EcosystemSendOtpResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.sendOtpPush",
            parser = ::parseSendOtpPushResponse,
        )
        sid?.let { apiCall.addParam(name = "sid", value = it) }
        deviceId?.let { apiCall.addParam(name = "device_id", value = it) }
        return apiCall
    }

    // Sends SMS with OTP code.
    fun ecosystemSendOtpSms(sid: String? = null, deviceId: String? = null): ApiMethodCall<EcosystemSendOtpResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "ecosystem.sendOtpSms",
            parser = ::parseSendOtpSmsResponse,
        )
        sid?.let { apiCall.addParam(name = "sid", value = it) }
        deviceId?.let { apiCall.addParam(name = "device_id", value = it) }
        return apiCall
    }

    /**
     * Gson reads the stream into a RootResponseDto typed through the anonymous TypeToken, whose
     * subclass keeps the generic argument at runtime. The wrapper is then dropped and only
     * response is returned.
     */
    private fun parseCheckOtpResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemCheckOtpResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemCheckOtpResponseDto>>() {}.type,
        ).response

    private fun parseGetVerificationMethodsResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemGetVerificationMethodsResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemGetVerificationMethodsResponseDto>>() {}.type,
        ).response

    /**
     * The four send parsers are identical and all decode EcosystemSendOtpResponseDto; they differ
     * only in which method references them.
     */
    private fun parseSendOtpCallResetResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemSendOtpResponseDto>>() {}.type,
        ).response

    private fun parseSendOtpEmailResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemSendOtpResponseDto>>() {}.type,
        ).response

    private fun parseSendOtpPushResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemSendOtpResponseDto>>() {}.type,
        ).response

    private fun parseSendOtpSmsResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<EcosystemSendOtpResponseDto>>() {}.type,
        ).response
}
