/*
 * Three-valued check result whose singleton objects print their own names through toString.
 */
package com.fensanix.voice.domain

interface CheckState {
    object Ok : CheckState {
        override fun toString() = "Ok"
    }

    object Failed : CheckState {
        override fun toString() = "Failed"
    }

    object Unchecked : CheckState {
        override fun toString() = "Unchecked"
    }
}
