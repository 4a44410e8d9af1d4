/*
 * Declares an empty class with no constructor parameters, state or members.
 */
package com.fensanix.mobile.ui.chat.input.features

class DialogFeature
