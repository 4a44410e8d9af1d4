package com.fensanix.mobile.support.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.databinding.BindingAdapter
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.media.MediaPlayerItem
import com.fensanix.mobile.support.media.MediaPlayerState

/**
 * Pause icon while the item plays or buffers, play icon otherwise, also for no item.
 */
@BindingAdapter("playbackState")
fun setPlaybackState(view: ImageView, item: MediaPlayerItem?) {
    val playing = item?.state == MediaPlayerState.Started || item?.state == MediaPlayerState.Buffering
    view.setImageResource(if (playing) R.drawable.ic_media_pause else R.drawable.ic_media_play)
}

/**
 * The bar spans the item's duration and sits at its position, both in milliseconds; no item
 * resets it to 0.
 */
@BindingAdapter("playbackState")
fun setPlaybackState(view: SeekBar, item: MediaPlayerItem?) {
    view.max = item?.duration?.toInt() ?: 0
    view.progress = item?.position?.toInt() ?: 0
}

/**
 * Margin given in dp, e.g. 24 is 48 px at density 2.
 */
@BindingAdapter("marginStart")
fun setMarginStart(view: View, margin: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margin.dpInt
    view.layoutParams = params
}

@BindingAdapter("marginEnd")
fun setMarginEnd(view: View, margin: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginEnd = margin.dpInt
    view.layoutParams = params
}
