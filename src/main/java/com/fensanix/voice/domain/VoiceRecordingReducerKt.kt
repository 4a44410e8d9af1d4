package com.fensanix.voice.domain
