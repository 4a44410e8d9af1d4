/*
 * Records the state of one ad request in mutable fields and copies parts of it into snapshots that
 * can be read after that state changes. Callers set the requested type, the waterfall flag, the
 * skipped slots and the slot and format actually used. createSnapshotForAdClick and
 * createSnapshotForBannerAd build snapshots from new map copies, so later writes to the live
 * fields do not alter them. clear() resets only the request fields. It leaves actualBannerAdSlot
 * and both snapshots alone, and each snapshot has its own clear method.
 */
package com.vk.superapp.bridges.advertisement

import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdSlotSkipReason
import com.vk.superapp.api.dto.ad.AdvertisementType

class AdvertisementAnalytics : AdvertisementAnalyticsSnapshot, BannerAdvertisementAnalyticsSnapshot {
    var requestedAdType: AdvertisementType? = null
    var useWaterfall = false
    var skippedSlots: Map<Int, AdSlotSkipInfo>? = null
    var actualSlotId: Int? = null
    var actualAdFormat: AdvertisementType? = null
    var adClickSnapshot: AdClickSnapshot? = null
        private set
    /**
     * Created lazily by putBannerSkippedSlot, and kept in insertion order because it is a
     * LinkedHashMap. A null value means no banner slot was skipped.
     */
    private var bannerSkippedSlots: LinkedHashMap<Int, AdSlotSkipReason>? = null
    var actualBannerAdSlot: Int? = null

    var bannerAdSnapshot: BannerAdSnapshot? = null
        private set

    /**
     * actualBannerAdSlot is not reset here, so a stale banner slot survives into the next request
     * unless it is overwritten.
     */
    fun clear() {
        requestedAdType = null
        useWaterfall = false
        skippedSlots = null
        actualSlotId = null
        actualAdFormat = null
        bannerSkippedSlots = null
    }

    fun clearAdClickSnapshot() {
        adClickSnapshot = null
    }

    fun clearBannerAdSnapshot() {
        bannerAdSnapshot = null
    }

    /**
     * The slot and format passed in go into the snapshot as they are. The skipped-slot filter
     * still reads the stored requestedAdType, actualAdFormat and useWaterfall fields, so those
     * fields decide which slots are kept.
     */
    fun createSnapshotForAdClick(actualSlotId: Int, actualAdFormat: AdvertisementType) {
        adClickSnapshot = AdClickSnapshot(requestedAdType, actualAdFormat, actualSlotId, snapshotActualSkippedSlots)
    }

    fun createSnapshotForBannerAd() {
        bannerAdSnapshot = BannerAdSnapshot(actualBannerAdSlot, snapshotBannerSkippedSlot)
    }

    /**
     * Putting the same slotId again replaces its reason but keeps the slot's first position in the
     * order.
     */
    fun putBannerSkippedSlot(slotId: Int, reason: AdSlotSkipReason) {
        if (bannerSkippedSlots == null) bannerSkippedSlots = LinkedHashMap()
        bannerSkippedSlots?.put(slotId, reason)
    }

    override val snapshotRequestedAdType: AdvertisementType?
        get() = requestedAdType

    override val snapshotActualAdFormat: AdvertisementType?
        get() = actualAdFormat

    override val snapshotActualSkippedSlots: Map<Int, AdSlotSkipInfo>?
        get() {
            // A reward request that fell back to another format through the waterfall keeps every skipped slot
            val timeoutSkipAllSlots = requestedAdType == AdvertisementType.REWARD &&
                useWaterfall &&
                requestedAdType != actualAdFormat
            // Returns null, not an empty map, when no skipped slots were recorded.
            val skippedSlotsLocal = skippedSlots ?: return null
            // For example, with requested REWARD, useWaterfall true and another actual format,
            // every slot is kept. With useWaterfall false, only slots whose adType is REWARD or
            // the actual format are kept.
            return skippedSlotsLocal.filter {
                val skipType = it.value.adType
                skipType == requestedAdType || skipType == actualAdFormat || timeoutSkipAllSlots
            }
        }

    override val snapshotActualSlotId: Int?
        get() = actualSlotId

    override val snapshotActualBannerAdSlotId: Int?
        get() = actualBannerAdSlot

    /**
     * toMap copies the map, so readers never see later putBannerSkippedSlot calls.
     */
    override val snapshotBannerSkippedSlot: Map<Int, AdSlotSkipReason>?
        get() = bannerSkippedSlots?.toMap()

    data class BannerAdSnapshot(
        private val actualBannerAdSlotId: Int?,
        private val bannerSkippedSlots: Map<Int, AdSlotSkipReason>?
    ) : BannerAdvertisementAnalyticsSnapshot {
        // The flag only goes from false to true. A new snapshot from createSnapshotForBannerAd
        // starts again at false.
        var isClickEventSent: Boolean = false
            private set

        fun onClickEventSent() {
            isClickEventSent = true
        }

        override val snapshotActualBannerAdSlotId: Int?
            get() = actualBannerAdSlotId

        override val snapshotBannerSkippedSlot: Map<Int, AdSlotSkipReason>?
            get() = bannerSkippedSlots
    }

    /**
     * Holds the values from the moment of the click. It has no setters, so later requests cannot
     * change what it reports.
     */
    data class AdClickSnapshot(
        private val requestedAdType: AdvertisementType?,
        private val actualAdFormat: AdvertisementType?,
        private val actualSlotId: Int?,
        private val actualSkippedSlots: Map<Int, AdSlotSkipInfo>?
    ) : AdvertisementAnalyticsSnapshot {
        override val snapshotRequestedAdType: AdvertisementType?
            get() = requestedAdType
        override val snapshotActualAdFormat: AdvertisementType?
            get() = actualAdFormat
        override val snapshotActualSlotId: Int?
            get() = actualSlotId
        override val snapshotActualSkippedSlots: Map<Int, AdSlotSkipInfo>?
            get() = actualSkippedSlots
    }
}
