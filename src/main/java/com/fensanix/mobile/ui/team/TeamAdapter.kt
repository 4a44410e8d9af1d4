/*
 * Declares the team list adapter as a SimpleDiffAdapter over Long, adding no members of its own.
 */
package com.fensanix.mobile.ui.team

import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter

class TeamAdapter : SimpleDiffAdapter<Long>() {

}
