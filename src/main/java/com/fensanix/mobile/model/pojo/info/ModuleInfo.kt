package com.fensanix.mobile.model.pojo.info

import com.google.gson.annotations.SerializedName

/**
 * Описание информации о лицензии для отдельно взятого модуля
 * [current] – детальная информация о лицензии
 */
data class ModuleInfo(
    @SerializedName("current")
    val current: Info
) {

    /**
     * Детальная информация о лицензии
     * [siteId] – Идентификатор инстанса
     * [moduleId] – Идентификатор модуля
     * [startDate] – Дата начала лицензии
     * [endDate] – Дата окончания лицензии
     * [type] – Тип лицензии
     */
    data class Info(
        @SerializedName("site_id")
        val siteId: Long,
        @SerializedName("module_id")
        val moduleId: String,
        @SerializedName("start_date")
        val startDate: Long,
        @SerializedName("end_date")
        val endDate: Long,
        @SerializedName("type")
        val type: String,
        @SerializedName("users_count")
        val usersCount: Int
    )

}
