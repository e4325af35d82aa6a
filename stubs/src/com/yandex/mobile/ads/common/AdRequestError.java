/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequestError {
  /** Hands a "no fill" error to a listener on the main thread, as the SDK answers a request later. */
  public static void postNoFill(Consumer<AdRequestError> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.accept(new AdRequestError()));
  }
}
