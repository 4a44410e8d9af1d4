/*
 * An abstract class with no members and no declared supertype.
 */
package com.fensanix.mobile.ui.chat.input

abstract class BaseTeaFragment
