/*
 * Chip group that draws a route of topics as a row of chips with a chevron between each pair.
 * setTopicsRoute stores the list and rebuilds every child view from it. When the isRemovable
 * attribute is set, each chip shows a close icon; clicking it cuts the route at that topic and
 * reports the removal to the remove listener. In the layout editor, a comma-separated route
 * attribute is turned into placeholder topics so the view has content.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.fensanix.mobile.features.topics.ui.R
import java.util.LinkedList
import repository.model.Topic

class TopicsRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {

    /**
     * References to one node's views, kept in that node view's tag. The topic is filled in once a
     * topic is applied to the node.
     */
    internal data class ViewHolder(
        val root: View,
        val title: Chip,
        val arrow: View,
        val topic: Topic? = null
    )

    private var mIsRemovable = false
    private var mEditModeRoute = ""
    private var mRoute: LinkedList<Topic>? = null
    private var mRemoveListener: ((Long, Long) -> Unit)? = null

    /**
     * Rebuilds the route from only the topics before the removed one, then reports the removed id
     * and its parentId. For example, removing B from A,B,C leaves A and reports B's id with B's
     * parent. An id not in the route, or no route at all, changes nothing.
     */
    private val onRemoveCallback: (Long) -> Unit = callback@{ topicId ->
        val route = LinkedList<Topic>()
        for (t in mRoute ?: return@callback) {
            if (t.id == topicId) {
                setTopicsRoute(route)
                mRemoveListener?.invoke(topicId, t.parentId)
                return@callback
            } else {
                route.add(t)
            }
        }
    }

    init {
        handleCustomAttributes(attrs)

        // Placeholder topics get ids 1, 2, 3 and so on, with parentId equal to the previous index.
        // For example, "a, b" gives a (id 1, parent 0) and b (id 2, parent 1). Blank entries are
        // dropped before numbering.
        if (isInEditMode && mEditModeRoute.isNotEmpty()) {
            setTopicsRoute(
                LinkedList<Topic>().also { rv ->
                    mEditModeRoute.split(",")
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .forEachIndexed { i, topic ->
                            rv.add(Topic(id = (i + 1).toLong(), title = topic, parentId = i.toLong()))
                        }
                }
            )
        }
    }

    fun setTopicsRoute(route: LinkedList<Topic>) {
        // Clearing the views this way skips the layout request, so layout and invalidate are
        // requested explicitly at the end.
        removeAllViewsInLayout()
        mRoute = route
        // Pops from a copy so the stored list stays whole. isLast is true only for the final
        // topic, which hides its chevron.
        val stack = LinkedList(route)
        while (stack.isNotEmpty()) {
            val topic = stack.pop()
            addTopic(topic, mIsRemovable, stack.isEmpty())
        }
        requestLayout()
        invalidate()
    }

    fun setOnRemoveListener(listener: ((Long, Long) -> Unit)?) {
        mRemoveListener = listener
    }

    private fun handleCustomAttributes(attrs: AttributeSet?) {
        // Attributes are read once during construction. mIsRemovable then applies to every route
        // set afterwards.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TopicsRouteView, 0, 0)
        try {
            mIsRemovable = a.getBoolean(R.styleable.TopicsRouteView_isRemovable, false)
            mEditModeRoute = a.getString(R.styleable.TopicsRouteView_route).orEmpty()
        } finally {
            a.recycle()
        }
    }

    private fun obtainView(): View {
        return View.inflate(context, R.layout.topics_route_node_view, null).also { view ->
            val topic = view.findViewById<View>(R.id.topic)
            val title = view.findViewById<Chip>(R.id.title)
            val chevron = view.findViewById<View>(R.id.chevron)
            // Throws if the inflated layout lacks any of the three ids.
            view.tag = ViewHolder(topic!!, title!!, chevron!!)
        }
    }

    private fun applyTopic(view: View, topic: Topic, canRemove: Boolean, isLast: Boolean) {
        // Copies the holder so that the tag also carries the topic.
        val vh = (view.tag as ViewHolder).copy(topic = topic)
        view.tag = vh
        vh.title.text = topic.title
        vh.title.isCloseIconVisible = canRemove
        vh.arrow.visibility = if (isLast) GONE else VISIBLE
        if (canRemove) {
            // The chip's tag holds the topic id, which the close listener reads back as a Long.
            vh.title.tag = topic.id
            vh.title.setOnCloseIconClickListener { v ->
                onRemoveCallback(v.tag as Long)
            }
        }
    }

    private fun addTopic(topic: Topic, canRemove: Boolean, isLast: Boolean) {
        val view = obtainView()
        applyTopic(view, topic, canRemove, isLast)
        view.let(this::addView)
    }
}

/**
 * Casts the tag without checking. Views built by obtainView carry a ViewHolder, and any other tag
 * makes the cast fail.
 */
internal val View.viewHolder: TopicsRouteView.ViewHolder
    get() = tag as TopicsRouteView.ViewHolder
