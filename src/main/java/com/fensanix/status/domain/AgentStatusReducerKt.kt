package com.fensanix.status.domain
