/*
 * Turns the license-info response into boolean feature flags and a License value. Each flag reads
 * a Long from the nullable features map, which holds plan-level values, or from the settings map,
 * which holds per-license values. A missing map or key counts as disabled, with one exception
 * noted below. currentLicense picks a License tier from the current license and adds the plan's
 * paid features.
 */
package com.fensanix.mobile.model.pojo.info

import com.google.gson.annotations.SerializedName
import com.fensanix.core.license.api.ApiLicense
import com.fensanix.core.license.api.ApiPlan
import com.fensanix.core.license.api.ApiPriceList
import com.fensanix.core.license.model.License
import com.fensanix.mobile.model.pojo.Response

/**
 * Ответ, содержащий информацию о лицензии
 * [features] – набор функций на уровне тарифа
 * [settings] – настройки функций отдельно взятой лицензии
 * [enableAgentsStatusFeature] – есть ли фукнкция статусов
 * [enableAgentsStatusSettings] – используются ли статусы на сайте
 * [enableShowClients] – возможность просматривать список клиентов
 */
data class FullInfoResponse(
    @SerializedName("modules")
    val modules: Map<String, ModuleInfo>,
    @SerializedName("features")
    val features: Map<String, Long>?,
    @SerializedName("settings")
    val settings: Map<String, Long>?,
    @SerializedName("current")
    val license: ApiLicense?,
    @SerializedName("plan")
    val plan: ApiPlan?,
    @SerializedName("pricelist")
    val priceList: ApiPriceList?,
) : Response() {

    /**
     * A flag is on only for a strictly positive value, so 0 and negative numbers both give false.
     */
    val enableAgentsStatusFeature: Boolean
        get() = (features?.get("enable_agent_status") ?: 0L) > 0

    val enableAgentsStatusSettings: Boolean
        get() = (settings?.get("enable_agent_status") ?: 0L) > 0

    val enableShowClients: Boolean
        get() = (features?.get("enable_show_clients") ?: 0L) > 0

    val enabledVoiceMessagesFeature: Boolean
        get() = (features?.get("enable_voice_messages") ?: 0L) > 0

    /**
     * Two keys decide this flag. A positive disable_ai_features always turns it off. A missing
     * enable_ai_assistant defaults to 1, so with a null features map the result is 0 <= 0 and 1 >
     * 0, which is true.
     */
    val enabledAiAssistantFeature: Boolean
        get() = (features?.get("disable_ai_features") ?: 0L) <= 0 &&
                (features?.get("enable_ai_assistant") ?: 1L) > 0

    /**
     * Reads settings rather than features, so it reflects the single license, not the plan.
     */
    val disableChatClosingWithoutTopic: Boolean
        get() = (settings?.get("disable_chat_closing_without_topic") ?: 0L) > 0

    val enableInboxMessagesHidden: Boolean
        get() = (features?.get("enable_inbox_messages_hidden") ?: 0L) > 0

    fun currentLicense(): License {
        return if (license != null) {
            // Two features are always granted, and the plan's features are added to them. A null
            // plan or feature list leaves only those two.
            val paidFeatures = plan?.features?.toSet().orEmpty()
            val allFeatures = mutableSetOf("BLACKLIST", "FILE_TRANSFER")
            allFeatures += paidFeatures
            // This local shadows the plan property and holds the plan id string.
            val plan = license.planId ?: "no-plan"
            // Trial is true only when the type is exactly "DEMO". A null type becomes an empty
            // string and gives false.
            val isTrial = license.type.orEmpty() == "DEMO"
            val expirationDate = license.endDate ?: 0L
            when {
                // The checks run in order and match case-sensitive substrings, so "enterprise-pro"
                // becomes pro.
                license.planId?.contains("pro") == true -> {
                    License.pro(
                        planId = plan,
                        users = license.usersCount ?: 0,
                        endDate = expirationDate,
                        isDemo = isTrial,
                        allFeatures
                    )
                }
                license.planId?.contains("enterprise") == true -> {
                    License.enterprise(
                        planId = plan,
                        users = license.usersCount ?: 0,
                        endDate = expirationDate,
                        isDemo = isTrial,
                        allFeatures
                    )
                }
                else -> {
                    // Any other id lands here, including a null planId, which is passed as
                    // "no-plan".
                    License.base(
                        planId = plan,
                        users = license.usersCount ?: 0,
                        endDate = expirationDate,
                        isDemo = isTrial,
                        allFeatures
                    )
                }
            }
        } else {
            // Without a current license, the plan and its features are ignored.
            License.noLicense()
        }
    }

}
