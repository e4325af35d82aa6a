/*
 * Stand-in for the Google consent SDK (UMP), which is not served here: no consent is required.
 */
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
