package com.fensanix.mobile.ui.profile.delete
