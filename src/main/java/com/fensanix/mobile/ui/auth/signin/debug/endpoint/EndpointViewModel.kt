/*
 * Declares an empty class with no members or behavior.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint

class EndpointViewModel
