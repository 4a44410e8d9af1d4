/*
 * Shows a round avatar inside an inflated layout, along with online, call and reminder badge
 * icons. It has three loading paths: a client model, a plain address, or a group icon code. All
 * three share prevUrl, so a repeated call with the same address starts no new Picasso load, and a
 * blank input resets it so the next real address loads. A client without an avatar address gets a
 * generated JivoAvatar seeded by a numeric id. The userState, inCall and reminderState setters
 * each store their value and then call updateIconVisibility, which reads all three to decide which
 * badges show.
 */
package com.fensanix.mobile.support.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.fensanix.agentapp.app.interfaces.model.client.UserState
import com.fensanix.agentapp.app.ui.app.ViewStateUser
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.agentapp.app.util.JivoImageUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.graphics.GroupAvatarTransform
import com.squareup.picasso.Picasso

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import kotlin.math.abs

import timber.log.Timber

class AvatarView : FrameLayout {

    companion object {

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun getEmojiPath(icon: String?, addExtention: Boolean = true): String {
            return if (icon != null) {
                val locale = Locale.getDefault()
                val emo = icon.lowercase(locale)
                "https://twemoji.maxcdn.com/v/12.1.5/72x72/" + URLEncoder.encode(emo, "utf-8") + if (addExtention) ".png" else ""
            } else ""

        }

        @JvmStatic
        fun getGroupIconPath(icon: String?): String {
            return if (icon != null) {
                val locale = Locale.getDefault()
                var emo = icon.lowercase(locale)
                if (emo.contains("-")) {
                    emo = emo.split("-")[0]
                }
                "https://twemoji.maxcdn.com/v/12.1.5/72x72/${emo}.png"
            } else ""

        }
    }

    private val avatarView: ImageView by bindView(R.id.main)
    private val onlineView: ViewStateUser by bindView(R.id.online)
    private val callView: ImageView by bindView(R.id.call)
    private val reminderView: ImageView by bindView(R.id.reminder)
    /**
     * Target edge in pixels for every Picasso resize: 40 dp, which is 80 px on a density-2.0
     * screen.
     */
    private val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    private val transformation = UITransformCircle()
    /**
     * Used only by setAvatarForGroup and built with the pale_grey_two color; the other loads use
     * the circle transform above.
     */
    private val groupTransformation = GroupAvatarTransform(ContextCompat.getColor(context, R.color.pale_grey_two))
    /**
     * Last address handed to Picasso by any of the three setters, or empty after a blank input;
     * comparing against it avoids restarting an identical load when the view is rebound.
     */
    private var prevUrl: String = ""

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // The inflated layout must provide the main, online, call and reminder ids that the bound
        // properties look up.
        inflate(context, R.layout.avatar_inner_view, this)
    }

    fun setAvatar(client: ClientModel?) {
        val url = client?.avatar ?: ""

        if (url.isBlank()) {
            // A load this view started (prevUrl) may still be pending and would cover the avatar.
            if (prevUrl.isNotBlank()) Picasso.get().cancelRequest(avatarView)
            prevUrl = url
            // Visitor ids are hex strings; without the last three characters they seed the generated avatar
            val id = client?.visitorId?.let {
                try {
                    it.substring(0, it.length - 3).toLong(16)
                } catch (ex: Exception) {
                    Timber.e(ex, "Can not parse visitor id=$it to long")
                    abs(it.hashCode().toLong())
                }
            } ?: client?.id ?: 0L
            // A missing client counts as online for the generated avatar.
            val online = client?.connected ?: true
            val avatar = JivoAvatar.get(context, id, online)
            avatarView.background = avatar.getBackgroundDrawable()
            avatarView.setImageDrawable(avatar.getForegroundDrawable())
        } else if (prevUrl != url) {
            // Clears the generated background and foreground so they do not stay visible while the
            // remote image loads; of the three paths, only this one shows avatar_empty when the
            // load fails.
            avatarView.setBackgroundResource(0)
            avatarView.setImageResource(0)
            prevUrl = url
            Picasso.get()
                .load(url)
                .error(R.drawable.avatar_empty)
                .resize(size, size)
                .onlyScaleDown()
                .centerCrop()
                .transform(transformation)
                .into(avatarView)
        }
    }

    fun setAvatar(url: String?, useTransform: Boolean = true) {
        // A blank address shows the avatar_empty placeholder at once and resets prevUrl so the
        // next real address is loaded.
        if (url.isNullOrBlank()) {
            prevUrl = ""
            avatarView.setBackgroundColor(0)
            avatarView.setImageResource(R.drawable.avatar_empty)
        } else if (prevUrl != url) {
            avatarView.setBackgroundResource(0)
            avatarView.setImageResource(0)
            prevUrl = url
            // With useTransform false the image is only center-cropped to a square, without the
            // circle transform.
            Picasso.get()
                .load(url)
                .resize(size, size)
                .onlyScaleDown()
                .centerCrop()
                .apply { if (useTransform) transform(transformation) }
                .into(avatarView)
        }
    }

    fun setAvatarForGroup(icon: String?) {
        if (icon.isNullOrBlank()) {
            if (prevUrl.isNotBlank()) Picasso.get().cancelRequest(avatarView)
            prevUrl = ""
            avatarView.setBackgroundColor(0)
            avatarView.setImageResource(R.drawable.avatar_empty)
        } else {
            val iconLink = getGroupIconPath(icon)
            // Compared on the derived link, so icon codes that differ only after the hyphen do not
            // trigger a reload.
            if (prevUrl != iconLink) {
                avatarView.setBackgroundResource(0)
                avatarView.setImageResource(0)
                prevUrl = iconLink
                Picasso.get()
                    .load(iconLink)
                    .resize(size, size)
                    .onlyScaleDown()
                    .centerCrop()
                    .transform(groupTransformation)
                    .into(avatarView)
            }
        }
    }

    var userState: UserState = UserState.OFFLINE
        set(value) {
            // Each of these setters stores its field before calling updateIconVisibility, because
            // that method reads userState, inCall and reminderState together.
            field = value
            onlineView.setState(value, true)
            updateIconVisibility()
        }

    var inCall: Boolean = false
        set(value) {
            field = value
            updateIconVisibility()
        }

    var reminderState: String = "not-set"
        set(value) {
            field = value
            // The drawable is replaced for any value other than "not-set": "fired" gets the fired
            // icon and every other value the set icon, though "deleted" and "completed" are then
            // hidden by updateIconVisibility.
            if (value != "not-set") {
                val drwblId = when (value) {
                    "fired" -> R.drawable.drwbl_reminder_fired
                    else -> R.drawable.drwbl_reminder_set
                }
                reminderView.setImageDrawable(JivoImageUtils.getDrawable(context, drwblId)!!)
            }
            updateIconVisibility()
        }

    private fun updateIconVisibility() {
        // The online dot is hidden during a call, so the online and call icons are never shown
        // together.
        onlineView.setVisibility(if (userState != UserState.OFFLINE && !inCall) View.VISIBLE else View.GONE)
        callView.setVisibility(if (inCall) View.VISIBLE else View.GONE)
        reminderView.setVisibility(if (when (reminderState) {
                "not-set" -> false
                "deleted" -> false
                "completed" -> false
                else -> true
            }) View.VISIBLE else View.GONE)
    }

}
