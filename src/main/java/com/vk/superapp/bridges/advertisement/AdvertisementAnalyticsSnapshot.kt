/*
 * Read-only view of a typed ad request's analytics. It is implemented by the live
 * AdvertisementAnalytics and by its AdClickSnapshot copy.
 */
package com.vk.superapp.bridges.advertisement

import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType

interface AdvertisementAnalyticsSnapshot {
    val snapshotRequestedAdType: AdvertisementType?
    val snapshotActualAdFormat: AdvertisementType?
    val snapshotActualSlotId: Int?
    val snapshotActualSkippedSlots: Map<Int, AdSlotSkipInfo>?
}
