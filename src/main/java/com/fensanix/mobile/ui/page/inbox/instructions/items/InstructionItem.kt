/*
 * Wraps a Site as an adapter item whose type value matches InstructionItemDelegate.
 */
package com.fensanix.mobile.ui.page.inbox.instructions.items

import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegateItem

class InstructionItem(site: Site) :
    AdapterDelegateItem<Site>(4, site)
