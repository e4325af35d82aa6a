/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
  public static class Builder {
    public Builder(String adUnitId) {
    }

    public AdRequestConfiguration build() {
      return new AdRequestConfiguration();
    }
  }
}
