/*
 * Data binding adapters that fill image views from XML attributes: group icons and avatars through
 * Picasso, emoji and channel avatars through Coil, tinting by option type, message status ticks
 * and media previews. Empty or missing input usually falls back to the avatar_empty or no_preview
 * drawable without starting a load. The two preview adapters expect a FrameLayout holding preview,
 * play and notAvailable children. They first set visibility from the media type, then set it again
 * from the image request's listener once the asynchronous load ends.
 */
package com.fensanix.mobile.support.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Dimension
import coil3.transform.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo
import com.fensanix.agentapp.app.ui.app.ViewLogo
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.media.Media
import com.fensanix.mobile.model.repository.media.MediaType
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.graphics.GroupAvatarTransform
import com.fensanix.mobile.support.view.AvatarView
import com.squareup.picasso.Picasso

/**
 * Corner radius used by Glide in loadPreview, computed once from 8.dpInt when the file's top-level
 * values are initialised.
 */
private val previewRadius = 8.dpInt

@BindingAdapter("imageUrl")
fun AppCompatImageView.loadImage(imageUrl: String) {
    // An empty url skips Picasso and shows the empty avatar at once; any other url is first passed
    // through AvatarView.getGroupIconPath before loading.
    if (imageUrl.isEmpty()) {
        setImageResource(R.drawable.avatar_empty)
    }
    else {
        // avatar_empty serves as both placeholder and error image, so a failed load looks like no
        // icon; the bitmap is resized to chat_info_group_avatar_size on both sides, center-cropped
        // and then passed to GroupAvatarTransform with the pale_grey_two color.
        Picasso.get()
            .load(AvatarView.getGroupIconPath(imageUrl))
            .placeholder(R.drawable.avatar_empty)
            .error(R.drawable.avatar_empty)
            .resizeDimen(R.dimen.chat_info_group_avatar_size, R.dimen.chat_info_group_avatar_size)
            .centerCrop()
            .transform(GroupAvatarTransform(ContextCompat.getColor(context, R.color.pale_grey_two)))
            .into(this)
    }
}

@BindingAdapter("emoji")
fun AppCompatImageView.loadEmoji(emoji: String) {
    // An empty emoji falls back to the empty avatar; otherwise the string itself is the Coil
    // request data, with no placeholder or error drawable.
    if (emoji.isEmpty()) {
        setImageResource(R.drawable.avatar_empty)
    }
    else {
        SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context)
                .data(emoji)
                .target(this)
                .build(),
        )
    }
}

@BindingAdapter("optionType")
fun AppCompatImageView.setOptionType(type: Int) {
    // Type 1 tints with the attention color; every other value, including 0, uses the default
    // option color.
    imageTintList = when (type) {
        1 -> ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.option_text_attention_color),
        )
        else -> ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.option_text_default_color),
        )
    }
}

@BindingAdapter("avatar")
fun AppCompatImageView.loadAvatar(avatar: String?) {
    // isNullOrBlank also catches whitespace-only values, which the isEmpty check in loadImage lets
    // through.
    if (avatar.isNullOrBlank()) {
        setImageResource(R.drawable.avatar_empty)
    } else {
        // Same target size as group icons, but the url is loaded as given and circled by
        // UITransformCircle instead of being center-cropped and group-transformed.
        Picasso.get()
            .load(avatar)
            .placeholder(R.drawable.avatar_empty)
            .error(R.drawable.avatar_empty)
            .resizeDimen(R.dimen.chat_info_group_avatar_size, R.dimen.chat_info_group_avatar_size)
            .transform(UITransformCircle())
            .into(this)
    }
}

@BindingAdapter("user")
fun ViewLogo.setUserFromXml(user: IUserInfo?) {
    // Forwards to ViewLogo.setUser, passing null through unchanged.
    setUser(user)
}

@BindingAdapter("messageStatus")
fun ImageView.setMessageStatus(message: ItemMessage?) {
    // The status icon appears only for a non-null message from the agent in a client chat whose
    // status is delivered, seen or error; every other path hides it.
    if (message == null) {
        visibility = View.GONE
        return
    }
    val messageStatus = message.message.messageStatus
    if (messageStatus != null && message.isFromAgent) {
        if (message.message.isClientChat) {
            // An unknown status hides the icon but still sets the single-check drawable, e.g.
            // "sent" gives GONE with vic_lenta_check_one, while "seen" gives VISIBLE with the
            // double check.
            val (visibility, drawable) = when (messageStatus) {
                "delivered" -> View.VISIBLE to R.drawable.vic_lenta_check_one
                "seen" -> View.VISIBLE to R.drawable.vic_lenta_check_double
                "error" -> View.VISIBLE to R.drawable.vic_lenta_error

                else -> View.GONE to R.drawable.vic_lenta_check_one
            }
            // this.visibility is needed because the destructured local named visibility shadows
            // the view property.
            this.visibility = visibility
            setImageDrawable(ContextCompat.getDrawable(context, drawable))
        } else {
            visibility = View.GONE
        }
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("preview")
fun FrameLayout.loadPreview(content: Resource<Media>?) {
    // The !! calls require the FrameLayout to contain preview, play and notAvailable views; a
    // missing id throws NullPointerException.
    val preview = findViewById<ImageView>(R.id.preview)!!
    val play = findViewById<View>(R.id.play)!!
    val notAvailable = findViewById<View>(R.id.notAvailable)!!

    // The when-block is passed to ResourceHandler as its result callback and runs only when
    // handle() delivers a result for this resource.
    ResourceHandler.of(content).result {
        when (it.type) {
            is MediaType.Unavailable -> {
                // Unavailable media shows the no-preview image with the not-available marker and
                // no play button.
                preview.setImageResource(R.drawable.no_preview)
                notAvailable.visibility = View.VISIBLE
                play.visibility = View.GONE
            }

            is MediaType.Initial -> {
                // Initial media shows the no-preview image with neither marker nor play button.
                preview.setImageResource(R.drawable.no_preview)
                notAvailable.visibility = View.GONE
                play.visibility = View.GONE
            }

            else -> {
                // For any other type the play button is shown only for video; Glide then loads the
                // path with no_preview as its placeholder.
                notAvailable.visibility = View.GONE
                play.visibility = if (it.type is MediaType.Video) View.VISIBLE else View.GONE
                // transform lists CenterCrop before RoundedCorners, so the previewRadius corners
                // are cut on the already cropped bitmap.
                Glide.with(preview)
                    .load(it.path)
                    .centerCrop()
                    .placeholder(R.drawable.no_preview)
                    .addListener(object : DefaultRequestListener() {
                        // A failed load restores the unavailable layout, so a broken path ends up
                        // looking the same as MediaType.Unavailable.
                        override fun onFailed() {
                            preview.setImageResource(R.drawable.no_preview)
                            notAvailable.visibility = View.VISIBLE
                            play.visibility = View.GONE
                        }

                        override fun onSuccess() {
                            // Success only clears the marker; play visibility stays as set before
                            // the request.
                            notAvailable.visibility = View.GONE
                        }

                    })
                    .transform(
                        CenterCrop(),
                        RoundedCorners(previewRadius)
                    )
                    .into(preview)
            }
        }
    }.handle()
}

@BindingAdapter("referral")
fun FrameLayout.loadPreviewForReferral(content: Resource<Media>?) {
    // Same child-view precondition as loadPreview, but this adapter loads with Coil, never sets a
    // no_preview image and hides the preview on error instead.
    val preview = findViewById<ImageView>(R.id.preview)!!
    val play = findViewById<View>(R.id.play)!!
    val notAvailable = findViewById<View>(R.id.notAvailable)!!
    ResourceHandler.of(content).result {
        when (it.type) {
            is MediaType.Unavailable -> {
                // The preview keeps whatever image and visibility it had; only the marker and the
                // play button change.
                notAvailable.visibility = View.VISIBLE
                play.visibility = View.GONE
            }
            is MediaType.Initial -> {
                notAvailable.visibility = View.GONE
                play.visibility = View.GONE
            }
            else -> {
                notAvailable.visibility = View.GONE
                play.visibility = if (it.type is MediaType.Video) View.VISIBLE else View.GONE
                val imageUrl = it.path

                val loader = SingletonImageLoader.get(preview.context)
                val request = ImageRequest.Builder(preview.context)
                    .data(imageUrl)
                    .target(preview)
                // Width is bounded to 216.dpInt while the height is Dimension.Undefined, so Coil
                // does not constrain the height.
                request.size(Dimension(216.dpInt), Dimension.Undefined)
                request.transformations(RoundedCornersTransformation(8.dp))
                request.listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        // An error hides the preview entirely and shows the not-available marker.
                        preview.visibility = View.GONE
                        notAvailable.visibility = View.VISIBLE
                        play.visibility = View.GONE
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // Success sets the preview VISIBLE again, because an earlier error on the
                        // same view may have hidden it, and recomputes play visibility from the
                        // captured media type.
                        preview.visibility = View.VISIBLE
                        notAvailable.visibility = View.GONE
                        play.visibility = if (it.type is MediaType.Video) View.VISIBLE else View.GONE
                    }

                    // Cancel and start leave the layout exactly as set before the request.
                    override fun onCancel(request: ImageRequest) {

                    }

                    override fun onStart(request: ImageRequest) {

                    }

                })

                // Coil runs the request asynchronously; the listener above sets the final state.
                loader.enqueue(request.build())
            }
        }
    }.handle()
}



/**
 * Takes the view as a parameter rather than a receiver. No emptiness check is made here;
 * avatar_empty serves as both placeholder and error image.
 */
@BindingAdapter("channelAvatar")
fun loadChannelAvatar(view: AppCompatImageView, imageUrl: String) {
    SingletonImageLoader.get(view.context).enqueue(
        ImageRequest.Builder(view.context)
            .data(imageUrl)
            .target(view)
            .placeholder(R.drawable.avatar_empty)
            .error(R.drawable.avatar_empty)
            .build(),
    )
}
