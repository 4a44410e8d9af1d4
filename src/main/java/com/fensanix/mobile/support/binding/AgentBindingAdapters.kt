package com.fensanix.mobile.support.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAgent
import com.squareup.picasso.Picasso

/**
 * The agent's avatar, round. No agent or a blank avatar shows the empty avatar.
 */
@BindingAdapter("agentAvatar")
fun setAgentAvatar(view: ImageView, agent: DbAgent?) {
    val avatar = agent?.avatar
    if (avatar.isNullOrBlank()) {
        view.setImageResource(R.drawable.avatar_empty)
    } else {
        Picasso.get()
            .load(avatar)
            .placeholder(R.drawable.avatar_empty)
            .error(R.drawable.avatar_empty)
            .transform(UITransformCircle())
            .into(view)
    }
}

/**
 * The agent's name, or nothing without an agent.
 */
@BindingAdapter("agentName")
fun setAgentName(view: TextView, agent: DbAgent?) {
    view.text = agent?.name ?: ""
}

/**
 * The status icon of DbAgent.state, as in the agent lists. Offline agents and no agent hide it.
 */
@BindingAdapter("agentStatus")
fun setAgentStatus(view: ImageView, agent: DbAgent?) {
    val res = when (agent?.state) {
        0 -> R.drawable.vic_team_online
        1 -> R.drawable.ic_on_call
        2 -> R.drawable.ic_on_call_away
        3 -> R.drawable.vic_team_online_sleep
        4 -> R.drawable.vic_team_away
        5 -> R.drawable.vic_team_away_sleep
        else -> null
    }
    if (res == null) {
        view.visibility = View.GONE
    } else {
        view.setImageResource(res)
        view.visibility = View.VISIBLE
    }
}
