/*
 * Wraps the verification API for choosing and running one-time-code methods: checking a code,
 * listing the available methods for a sid and sending a code by call reset, email, push or SMS,
 * with each request carrying the device id. Every successful method fetch stores its result and
 * sid in this singleton's shared cache. The cache is read only through
 * getVerificationMethodsWithCache when the feature flag is on. updateCachedVerificationMethods
 * drops methods from it as they become unavailable.
 */
package com.vk.auth.verification.otp.method_selector.data

import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpVerificationMethodDto
import com.vk.api.generated.ecosystem.dto.EcosystemGetVerificationMethodsResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemSendOtpResponseDto
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.check.otp.CheckOtpRequestParams
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.toDomainModel
import com.vk.auth.verification.otp.method_selector.data.models.toDomainModel
import com.vk.core.extensions.removeItemIf
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.superappApi
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.core.Observable

object MethodSelectorRepositoryImpl : MethodSelectorRepository {

    /**
     * One cache for the whole singleton, holding the methods of the sid stored in [cachedSid].
     */
    private var cachedVerificationMethods: EcosystemGetVerificationMethodsResponse? = null

    /**
     * Written only together with the cached methods, after a fetch emits, so the two always
     * describe the same sid.
     */
    private var cachedSid: String? = null

    override fun checkOtp(
        requestParams: CheckOtpRequestParams
    ): Observable<EcosystemCheckOtpResponseDto> = superappApi.verification
        .checkOtp(
            requestParams.sid,
            requestParams.code,
            SuperappApiCore.getDeviceId(),
            EcosystemCheckOtpVerificationMethodDto
                .values()
                .find {
                    // When no enum value matches the current method string, find yields null and
                    // null is passed as the method.
                    it.value == requestParams.currentMethod
                },
        )

    override fun getVerificationMethods(sid: String): Observable<EcosystemGetVerificationMethodsResponse> =
        requestVerificationMethods(sid)

    override fun getVerificationMethodsWithCache(sid: String): Observable<EcosystemGetVerificationMethodsResponse> {
        // The cache is served only when the feature is on and a fetch for this sid has filled it;
        // otherwise this is the same network request as getVerificationMethods.
        return if (SakFeatures.Type.FEATURE_VKC_SMARTFLOW_METHODS_CACHE.hasFeatureEnabled() && cachedVerificationMethods != null && cachedSid == sid) {
            // fromCallable reads the cache at subscription time, so pruning done after this call
            // but before subscribing is still seen.
            Observable.fromCallable(::getCachedVerificationMethods)
        } else {
            requestVerificationMethods(sid)
        }
    }

    /**
     * The four send methods share one shape: sid plus device id go out, and the response DTO is
     * mapped to the domain model.
     */
    override fun sendOtpCallReset(sid: String): Observable<SendOtpResponse> = superappApi
        .verification
        .sendOtpCallReset(sid, SuperappApiCore.getDeviceId())
        .map(EcosystemSendOtpResponseDto::toDomainModel)

    override fun sendOtpEmail(sid: String): Observable<SendOtpResponse> = superappApi
        .verification
        .sendOtpEmail(sid, SuperappApiCore.getDeviceId())
        .map(EcosystemSendOtpResponseDto::toDomainModel)

    override fun sendOtpPush(sid: String): Observable<SendOtpResponse> = superappApi
        .verification
        .sendOtpPush(sid, SuperappApiCore.getDeviceId())
        .map(EcosystemSendOtpResponseDto::toDomainModel)

    override fun sendOtpSms(sid: String): Observable<SendOtpResponse> = superappApi
        .verification
        .sendOtpSms(sid, SuperappApiCore.getDeviceId())
        .map(EcosystemSendOtpResponseDto::toDomainModel)

    /**
     * Does nothing if the flag is off or nothing is cached yet, and cachedSid is left as is; e.g.
     * cached [sms, push, email] with push passed becomes [sms, email] for later cached reads.
     */
    override fun updateCachedVerificationMethods(newUnavailableMethod: VerificationMethodTypes) {
        if (SakFeatures.Type.FEATURE_VKC_SMARTFLOW_METHODS_CACHE.hasFeatureEnabled()) {
            val mutableCachedMethods = cachedVerificationMethods ?: return

            // The filtered list goes into a new copy assigned to the field, and every entry of
            // that type is removed.
            cachedVerificationMethods = mutableCachedMethods.copy(
                mutableCachedMethods
                    .verificationMethods
                    .toMutableList()
                    .apply { removeItemIf { it.type == newUnavailableMethod } }
            )
        }
    }

    private fun getCachedVerificationMethods() = cachedVerificationMethods

    private fun requestVerificationMethods(
        sid: String
    ): Observable<EcosystemGetVerificationMethodsResponse> = superappApi
        .verification
        .getVerificationMethods(sid, SuperappApiCore.getDeviceId())
        .checkSubCode()
        .map(EcosystemGetVerificationMethodsResponseDto::toDomainModel)
        .doOnNext {
            // Runs for every successful fetch, whether or not the caller used the cache and
            // regardless of the flag, so a new sid replaces the old entry.
            cachedSid = sid
            cachedVerificationMethods = it
        }
}
