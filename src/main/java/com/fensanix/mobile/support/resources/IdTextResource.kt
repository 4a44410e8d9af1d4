/*
 * Text that is looked up from an Android string resource id when it is rendered.
 */
package com.fensanix.mobile.support.resources

import androidx.annotation.StringRes

data class IdTextResource(@StringRes val id: Int) : TextResource()
