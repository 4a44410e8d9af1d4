/*
 * Builds request descriptors for the email.* API methods. Each default method creates an
 * InternalApiMethodCall from the remote method name and a reference to a private parser, then adds
 * its parameters inside apply so that the configured call is returned. Nothing is sent here: the
 * returned ApiMethodCall holds the parser, which later reads a RootResponseDto wrapper from a
 * JsonReader and returns its response field. Every method has a body, so an empty object that
 * implements the interface is a working instance. Methods that take a username pass their own
 * nested Restrictions constants as length bounds next to the value.
 */
package com.vk.superapp.api.generated.email

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.core.ApiMethodCall
import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.api.generated.email.dto.EmailGetEmailForBindingResponseDto
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * email  methods
 */
interface EmailService {
  /**
   * Returns the availability of the user email name.
   *
   * @param username Name.
   */
  fun emailCanCreate(username: String): ApiMethodCall<EmailCreationResponseDto> =
      InternalApiMethodCall("email.canCreate",
      ::parseEmailCanCreateResponse)
          .apply {
            // The username goes out with the bounds 2 and 31 from the nested object, so a name
            // such as "ab" sits exactly on the lower bound.
            addParam("username", username, EmailCanCreateRestrictions.USERNAME_MIN_LENGTH, EmailCanCreateRestrictions.USERNAME_MAX_LENGTH)
          }

  /**
   * Each method keeps its own bounds object, so one method's limits can change without touching
   * the others; all four username objects hold 2 and 31.
   */
  object EmailCanCreateRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31

  }

  /**
   * Returns asynchronous email name availability status. Use email.canCreate method for synchronous
   * status.
   *
   * @param username Name.
   */
  fun emailCanCreateAsync(username: String): ApiMethodCall<BaseBoolIntDto> =
      InternalApiMethodCall("email.canCreateAsync",
      ::parseEmailCanCreateAsyncResponse)
          .apply {
            // The bounds match the synchronous check, but the result is parsed as a BaseBoolIntDto
            // instead of a creation response.
            addParam("username", username, EmailCanCreateAsyncRestrictions.USERNAME_MIN_LENGTH, EmailCanCreateAsyncRestrictions.USERNAME_MAX_LENGTH)
          }

  object EmailCanCreateAsyncRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31

  }

  /**
   * Create a user email.
   *
   * @param username Name.
   * @param adsAcceptance User's agree for ads.
   */
  fun emailCreate(username: String, adsAcceptance: Boolean? = null):
      ApiMethodCall<EmailCreationResponseDto> = InternalApiMethodCall("email.create",
      ::parseEmailCreateResponse)
          .apply {
            addParam("username", username, EmailCreateRestrictions.USERNAME_MIN_LENGTH, EmailCreateRestrictions.USERNAME_MAX_LENGTH)
            // When the caller passes null, which is the default, ads_acceptance is left out of the
            // request; only an explicit true or false is sent.
            if (adsAcceptance != null) addParam("ads_acceptance", adsAcceptance)
          }

  object EmailCreateRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31

  }

  /**
   * Create user email asynchronously. Returns request status.
   *
   * @param username Name.
   * @param adsAcceptance User's agree for ads.
   */
  fun emailCreateAsync(username: String, adsAcceptance: Boolean? = null):
      ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("email.createAsync",
      ::parseEmailCreateAsyncResponse)
          .apply {
            addParam("username", username, EmailCreateAsyncRestrictions.USERNAME_MIN_LENGTH, EmailCreateAsyncRestrictions.USERNAME_MAX_LENGTH)
            // Same optional handling as emailCreate, so omitting the argument sends username
            // alone.
            if (adsAcceptance != null) addParam("ads_acceptance", adsAcceptance)
          }

  object EmailCreateAsyncRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31

  }

  /**
   * Returns the email for binding.
   *
   */
  fun emailGetEmailForBinding(): ApiMethodCall<EmailGetEmailForBindingResponseDto> =
      InternalApiMethodCall("email.getEmailForBinding",
      ::parseEmailGetEmailForBindingResponse)

  /**
   * Sets the marketing newsletter state
   *
   * @param accepted The marketing newsletter state. True - on, False - off.
   */
  fun emailSetAdsAcceptance(accepted: Boolean): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("email.setAdsAcceptance",
      ::parseEmailSetAdsAcceptanceResponse)
          .apply {
            // accepted is required and always added, unlike the optional ads_acceptance flag of
            // the create methods.
            addParam("accepted", accepted)
          }

  /**
   * Gson cannot recover the generic argument of RootResponseDto from a class literal because of
   * type erasure, so the full wrapper type is built with TypeToken.getParameterized. The wrapper
   * is then dropped and only its response field is returned.
   */
  private fun parseEmailCanCreateResponse(it: JsonReader): EmailCreationResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EmailCreationResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EmailCreationResponseDto::class.java).type).response

  /**
   * Uses the shared GsonHolder instance, so the configuration of that Gson also applies when
   * reading BaseBoolIntDto.
   */
  private fun parseEmailCanCreateAsyncResponse(it: JsonReader): BaseBoolIntDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseBoolIntDto::class.java).type).response

  private fun parseEmailCreateResponse(it: JsonReader): EmailCreationResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EmailCreationResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EmailCreationResponseDto::class.java).type).response

  private fun parseEmailCreateAsyncResponse(it: JsonReader): BaseBoolIntDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseBoolIntDto::class.java).type).response

  /**
   * These parsers differ only in the DTO class given to the TypeToken, so a new method needs a
   * matching parser built around its own result type.
   */
  private
      fun parseEmailGetEmailForBindingResponse(it: JsonReader): EmailGetEmailForBindingResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EmailGetEmailForBindingResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EmailGetEmailForBindingResponseDto::class.java).type).response

  /**
   * The ok response is unwrapped from RootResponseDto in the same way as the richer DTOs above.
   */
  private fun parseEmailSetAdsAcceptanceResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      BaseOkResponseDto::class.java).type).response
}
