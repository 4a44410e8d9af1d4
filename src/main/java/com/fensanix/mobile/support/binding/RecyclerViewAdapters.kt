/*
 * Binding adapters that push list data from XML into RecyclerView and ViewPager2 adapters, acting
 * only when the attached adapter has the expected type.
 */
package com.fensanix.mobile.support.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.adapters.BaseAdapter
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionAdapter
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo
import com.fensanix.mobile.ui.tasks.adapter.TasksAdapter
import com.fensanix.mobile.ui.tasks.adapter.TasksItemsList
import java.util.AbstractList

@Suppress("UNCHECKED_CAST")
@BindingAdapter("items")
fun <T> setItems(view: RecyclerView, items: List<AdapterDelegateItem<T>>?) {
    // Any other adapter type is ignored; null items become an empty list, and the cast is
    // unchecked because T is erased.
    if (view.adapter is BaseAdapter<*>) {
        (view.adapter as BaseAdapter<T>).items = items ?: emptyList()
    }
}

@BindingAdapter("pages")
fun setPages(view: ViewPager2, pages: List<PageInfo>?) {
    // Only a ChooseReactionAdapter receives the pages; null becomes an empty list.
    view.adapter.run {
        if (this is ChooseReactionAdapter) {
            setItems(pages ?: emptyList())
        }
    }
}


@BindingAdapter("paginationList")
fun <T> setPaginationList(
    view: RecyclerView,
    list: AbstractList<AdapterDelegateItem<T>>?
) {
    // Past this check the code expects a TasksAdapter and a TasksItemsList, whose items and
    // hasNextPage are passed together.
    if (list == null || view.adapter !is BaseAdapter<*>) return
    val adapter = view.adapter as TasksAdapter
    list as TasksItemsList
    adapter.setItems(list.items ?: emptyList(), list.hasNextPage)
}
