/*
 * Gson-mapped widget details (site URL, ids, status, optional joint settings), plus a secondary
 * constructor that builds one from a widget id alone, setting selectDepartment to false.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

/**
 * Only alias is a var, so it is the one field that can change after construction.
 */
data class WidgetInfo(
    @SerializedName("joint_type") val jointType: String?,
    @SerializedName("select_department") val selectDepartment: Boolean?,
    @SerializedName("site_url") val siteUrl: String,
    @SerializedName("visitors_insight") val visitorsInsight: Int,
    @SerializedName("widget_id") val widgetId: Long,
    @SerializedName("public_id") val publicId: String,
    @SerializedName("widget_status_id") val widgetStatusId: Int,
    @SerializedName("joint_alias") var alias: String?
) {
    // Only the widget id is known; other fields get empty defaults
    constructor(
        widgetId: Long
    ) : this("", false, "", 0, widgetId, "", 0, "")
}
