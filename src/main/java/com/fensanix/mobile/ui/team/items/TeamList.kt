/*
 * Flattens group and agent ids into a read-only list of team rows, fixed at construction.
 */
package com.fensanix.mobile.ui.team.items

import java.util.AbstractList
import java.util.Collections

/**
 * Team items list: all groups first, then all agents.
 */
class TeamList(
    groups: List<Long>,
    private val agents: List<Long>
) : AbstractList<TeamItem>() {

    private val items: List<TeamItem>
    private val groups: List<Long>

    constructor() : this(Collections.emptyList(), Collections.emptyList())

    init {
        val items = ArrayList<TeamItem>()

        // Groups go in before agents: groups [1, 2] and agents [7] give group 1, group 2, agent 7,
        // with no header rows.
        items.addAll(groups.map { TeamItem(TeamItem.VT_GROUP, it) })

        items.addAll(agents.map { TeamItem(TeamItem.VT_AGENT, it) })

        this.items = items
        this.groups = groups
    }

    /**
     * Checks the source ids, not the built items.
     */
    val hasGroups: Boolean get() = groups.isNotEmpty()

    override val size: Int get() = items.size

    override fun get(index: Int): TeamItem = items[index]

    companion object {

        const val HAS_HEADERS = false
    }
}
