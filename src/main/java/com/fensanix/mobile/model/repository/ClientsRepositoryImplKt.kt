package com.fensanix.mobile.model.repository
