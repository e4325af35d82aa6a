/*
 * Stand-in for the Yandex Mobile Ads SDK, which is not served here: no ad is ever filled.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequestError {
  public static final int NO_FILL = 4;

  private final int code;
  private final String description;

  public AdRequestError(int code, String description) {
    this.code = code;
    this.description = description;
  }

  /** Hands a "no fill" error to a listener on the main thread, as the SDK answers a request later. */
  public static void postNoFill(Consumer<AdRequestError> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.accept(new AdRequestError(NO_FILL, "No fill")));
  }
}
