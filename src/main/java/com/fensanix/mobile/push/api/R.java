package com.fensanix.mobile.push.api;

public final class R {
  private R() {
  }
}
