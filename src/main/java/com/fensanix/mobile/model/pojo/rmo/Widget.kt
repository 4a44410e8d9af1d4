/*
 * Gson-mapped widget record listing agent ids, a string-keyed department map and the widget's info
 * block.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

data class Widget(
    @SerializedName("agents") val agents: List<Int>,
    @SerializedName("departments") val departments: Map<String, Department>,
    @SerializedName("widget_info") val widgetInfo: WidgetInfo
)
