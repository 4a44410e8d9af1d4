/*
 * Maps the generated multi-service credentials response into domain models. The top-level mapper
 * converts every success and error entry, and each success entry converts its nested token field
 * by field while keeping its index.
 */
package com.vk.superapp.api.dto.auth.serviceauthmulti

import com.vk.api.generated.auth.dto.AuthGetCredentialsForServiceMultiResponseDto
import com.vk.api.generated.auth.dto.AuthSilentTokenDto
import com.vk.api.generated.auth.dto.AuthSilentTokenIndexedDto
import com.vk.api.generated.auth.dto.AuthSilentTokenIndexedErrorDto

/**
 * Each list keeps its order and size, and an empty list maps to an empty list.
 */
internal fun AuthGetCredentialsForServiceMultiResponseDto.toDomainModel(): AuthGetCredentialsForServiceMultiResponseModel =
    AuthGetCredentialsForServiceMultiResponseModel(
        success = success.map { it.toDomainModel() },
        errors = errors.map { it.toDomainModel() }
    )

internal fun AuthSilentTokenIndexedErrorDto.toDomainModel(): AuthSilentTokenIndexedErrorModel =
    AuthSilentTokenIndexedErrorModel(
        index = index,
        description = description
    )

/**
 * The nested token is converted by the AuthSilentTokenDto mapper below.
 */
internal fun AuthSilentTokenIndexedDto.toDomainModel(): AuthSilentTokenIndexedModel =
    AuthSilentTokenIndexedModel(
        index = index,
        token = token.toDomainModel()
    )

/**
 * Copies fifteen fields straight across by name, with no defaults applied.
 */
internal fun AuthSilentTokenDto.toDomainModel(): AuthSilentTokenModel =
    AuthSilentTokenModel(
        token = token,
        firstName = firstName,
        lastName = lastName,
        uuid = uuid,
        ttl = ttl,
        expires = expires,
        photo50 = photo50,
        photo100 = photo100,
        photo200 = photo200,
        photoBase = photoBase,
        phone = phone,
        email = email,
        userHash = userHash,
        appServiceId = appServiceId,
        weight = weight
    )
