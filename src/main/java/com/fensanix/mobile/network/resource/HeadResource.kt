package com.fensanix.mobile.network.resource
