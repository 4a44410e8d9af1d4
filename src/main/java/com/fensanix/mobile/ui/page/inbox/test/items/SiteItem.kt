/*
 * Wraps a Site as an adapter item tagged 4, matching SiteItemDelegate.
 */
package com.fensanix.mobile.ui.page.inbox.test.items

import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegateItem

class SiteItem(site: Site) : AdapterDelegateItem<Site>(4, site)
