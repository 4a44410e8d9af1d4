/*
 * Builds the request for the cities list method. The method creates an InternalApiMethodCall bound
 * to a method name and a parser, adds only its non-null arguments, and returns the call as an
 * ApiMethodCall. The parser later reads the JSON through Gson as a RootResponseDto wrapper and
 * returns only its response field.
 */
package com.vk.superapp.api.generated.database

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.core.ApiMethodCall
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface DatabaseService {
    /**
     * Bounds for the databaseGetCities arguments; the min and max literals passed to addParam
     * below have the same values.
     */
    object DatabaseGetCitiesRestrictions {
        const val COUNTRY_ID_MIN: Long = 0
        const val REGION_ID_MIN: Long = 0
        const val OFFSET_MIN: Long = 0
        const val COUNT_MIN: Long = 0
        const val COUNT_MAX: Long = 1000
    }

    // Returns a list of cities.
    fun databaseGetCities(
        countryId: Int? = null,
        regionId: Int? = null,
        q: String? = null,
        needAll: Boolean? = null,
        includeMemberCities: Boolean? = null,
        offset: Int? = null,
        count: Int? = null,
    ): ApiMethodCall<DatabaseGetCitiesResponseDto> {
        val apiCall = InternalApiMethodCall(
            method = "database.getCities",
            parser = ::parseGetCitiesResponse,
        )
        // A null argument adds nothing, so that parameter is left out of the request; for example,
        // countryId = 1 and count = 50 add only country_id and count.
        countryId?.let { apiCall.addParam(name = "country_id", value = it, min = 0) }
        regionId?.let { apiCall.addParam(name = "region_id", value = it, min = 0) }
        q?.let { apiCall.addParam(name = "q", value = it) }
        needAll?.let { apiCall.addParam(name = "need_all", value = it) }
        includeMemberCities?.let { apiCall.addParam(name = "include_member_cities", value = it) }
        offset?.let { apiCall.addParam(name = "offset", value = it, min = 0) }
        count?.let { apiCall.addParam(name = "count", value = it, min = 0, max = 1000) }
        return apiCall
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can build
     * the nested DTO.
     */
    private fun parseGetCitiesResponse(it: JsonReader) = GsonHolder.gson
        .fromJson<RootResponseDto<DatabaseGetCitiesResponseDto>>(
            it,
            object : TypeToken<RootResponseDto<DatabaseGetCitiesResponseDto>>() {}.type,
        ).response
}
