package com.fensanix.mobile.features.topics.api;

public final class R {
  private R() {}
}
