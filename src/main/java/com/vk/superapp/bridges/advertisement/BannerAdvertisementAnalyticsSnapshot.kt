/*
 * Read-only view of banner analytics: the slot that was used and the skipped slots with their
 * reasons.
 */
package com.vk.superapp.bridges.advertisement

import com.vk.superapp.api.dto.ad.AdSlotSkipReason

interface BannerAdvertisementAnalyticsSnapshot {
    val snapshotActualBannerAdSlotId: Int?
    val snapshotBannerSkippedSlot: Map<Int, AdSlotSkipReason>?
}
