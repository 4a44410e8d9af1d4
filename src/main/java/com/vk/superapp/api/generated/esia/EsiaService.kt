/*
 * Builds request descriptors for the esia.* API methods in the same way as the email service: each
 * default method pairs a method name with a private Gson-based parser and fills in its parameters
 * inside apply. The check and user-info calls take a flow DTO and send its value property. The
 * create-link, link-and-verify and verify calls share the optional cua_token and cua_hash pair,
 * and delete-verification takes no arguments. Parsers read a RootResponseDto wrapper and return
 * its response, and four of the six calls return BaseOkResponseDto.
 */
package com.vk.superapp.api.generated.esia

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.core.ApiMethodCall
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkFlowDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkResponseDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoFlowDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoResponseDto
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * esia  methods
 */
interface EsiaService {
  /**
   * Проверить статус связи аккаунта через ЕСИА.
   *
   * @param flow Флоу на фронте.
   */
  fun esiaCheckEsiaLink(flow: EsiaCheckEsiaLinkFlowDto):
      ApiMethodCall<EsiaCheckEsiaLinkResponseDto> = InternalApiMethodCall("esia.checkEsiaLink",
      ::parseEsiaCheckEsiaLinkResponse)
          .apply {
            // Only flow.value is sent, not the DTO itself, so the string on the wire comes from
            // that property.
            addParam("flow", flow.value)
          }

  /**
   * Создать связь аккаунта через ЕСИА.
   *
   * @param esiaSid Токен доступа к API ЕСИА.
   * @param cuaToken Токен верификации безопасности.
   * @param cuaHash Хеш верификации безопасности
   */
  fun esiaCreateLink(
    esiaSid: String,
    cuaToken: String? = null,
    cuaHash: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("esia.createLink",
      ::parseEsiaCreateLinkResponse)
          .apply {
            // esia_sid is required and added first. The two security parameters follow only when
            // they are non-null, so a call with just a sid sends one parameter.
            addParam("esia_sid", esiaSid)
            if (cuaToken != null) addParam("cua_token", cuaToken)
            // The length bounds of 1 and 512 go out with cua_hash only when a hash is given; a
            // null hash skips this addParam call entirely.
            if (cuaHash != null) addParam("cua_hash", cuaHash, EsiaCreateLinkRestrictions.CUA_HASH_MIN_LENGTH, EsiaCreateLinkRestrictions.CUA_HASH_MAX_LENGTH)
          }

  /**
   * Create-link, link-and-verify and verify each keep their own copy of the hash bounds, and all
   * three are set to 1 and 512.
   */
  object EsiaCreateLinkRestrictions {
    public const val CUA_HASH_MIN_LENGTH: Int = 1

    public const val CUA_HASH_MAX_LENGTH: Int = 512

  }

  /**
   * Удалить верификацию с аккаунта.
   *
   */
  fun esiaDeleteVerification(): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("esia.deleteVerification", ::parseEsiaDeleteVerificationResponse)

  /**
   * Метод для получения информации о пользователе из ЕСИА.
   *
   * @param esiaSid Токен доступа к API ЕСИА.
   * @param flow Флоу на фронте.
   */
  fun esiaGetEsiaUserInfo(esiaSid: String, flow: EsiaGetEsiaUserInfoFlowDto):
      ApiMethodCall<EsiaGetEsiaUserInfoResponseDto> =
      InternalApiMethodCall("esia.getEsiaUserInfo", ::parseEsiaGetEsiaUserInfoResponse)
          .apply {
            // Here both the sid and the flow are required, unlike esiaCreateLink, where only the
            // sid is.
            addParam("esia_sid", esiaSid)
            addParam("flow", flow.value)
          }

  /**
   * Привязать и верифицировать аккаунта через ЕСИА.
   *
   * @param esiaSid Токен доступа к API ЕСИА.
   * @param cuaToken Токен верификации безопасности.
   * @param cuaHash Хеш верификации безопасности
   */
  fun esiaLinkAndVerify(
    esiaSid: String,
    cuaToken: String? = null,
    cuaHash: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("esia.linkAndVerify",
      ::parseEsiaLinkAndVerifyResponse)
          .apply {
            // The parameters are handled the same way as in esiaCreateLink; only the remote method
            // name and the parser differ.
            addParam("esia_sid", esiaSid)
            if (cuaToken != null) addParam("cua_token", cuaToken)
            if (cuaHash != null) addParam("cua_hash", cuaHash, EsiaLinkAndVerifyRestrictions.CUA_HASH_MIN_LENGTH, EsiaLinkAndVerifyRestrictions.CUA_HASH_MAX_LENGTH)
          }

  /**
   * The values match EsiaCreateLinkRestrictions, but this copy is separate, so changing one does
   * not affect the other.
   */
  object EsiaLinkAndVerifyRestrictions {
    public const val CUA_HASH_MIN_LENGTH: Int = 1

    public const val CUA_HASH_MAX_LENGTH: Int = 512

  }

  /**
   * Верифицировать аккаунт через ЕСИА.
   *
   * @param cuaToken Токен верификации безопасности.
   * @param cuaHash Хеш верификации безопасности
   */
  fun esiaVerifyUser(cuaToken: String? = null, cuaHash: String? = null):
      ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("esia.verifyUser",
      ::parseEsiaVerifyUserResponse)
          .apply {
            // If both arguments keep their null defaults, this method adds no parameters at all.
            if (cuaToken != null) addParam("cua_token", cuaToken)
            if (cuaHash != null) addParam("cua_hash", cuaHash, EsiaVerifyUserRestrictions.CUA_HASH_MIN_LENGTH, EsiaVerifyUserRestrictions.CUA_HASH_MAX_LENGTH)
          }

  /**
   * These bounds apply only when esiaVerifyUser receives a non-null hash.
   */
  object EsiaVerifyUserRestrictions {
    public const val CUA_HASH_MIN_LENGTH: Int = 1

    public const val CUA_HASH_MAX_LENGTH: Int = 512

  }

  /**
   * TypeToken.getParameterized builds the full RootResponseDto type at runtime, because a class
   * literal alone loses the generic argument Gson needs to map the response field.
   */
  private fun parseEsiaCheckEsiaLinkResponse(it: JsonReader): EsiaCheckEsiaLinkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EsiaCheckEsiaLinkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EsiaCheckEsiaLinkResponseDto::class.java).type).response

  private fun parseEsiaCreateLinkResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseOkResponseDto::class.java).type).response

  /**
   * deleteVerification returns the same DTO type as three other calls but still has its own
   * parser, so each method passes a distinct reference to InternalApiMethodCall.
   */
  private fun parseEsiaDeleteVerificationResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseOkResponseDto::class.java).type).response

  /**
   * The user-info DTO is read in full from the wrapper's response field, and the rest of the
   * wrapper is discarded.
   */
  private fun parseEsiaGetEsiaUserInfoResponse(it: JsonReader): EsiaGetEsiaUserInfoResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EsiaGetEsiaUserInfoResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EsiaGetEsiaUserInfoResponseDto::class.java).type).response

  private fun parseEsiaLinkAndVerifyResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseOkResponseDto::class.java).type).response

  /**
   * This is the last parser. Like the others, it returns only the response field and discards the
   * rest of the wrapper.
   */
  private fun parseEsiaVerifyUserResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseOkResponseDto::class.java).type).response
}
