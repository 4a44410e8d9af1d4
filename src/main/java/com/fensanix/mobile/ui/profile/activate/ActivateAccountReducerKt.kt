package com.fensanix.mobile.ui.profile.activate
