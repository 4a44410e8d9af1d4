package ui.topics.decorator

import android.content.Context
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The topics list's divider: the shared line above every bound row but the first.
 */
class TopicsItemDecorator(context: Context) : LineItemDecoration()
