// Stand-in for Google's UMP SDK com.google.android.ump.UserMessagingPlatform: consent is not required (status 1)
// and no form is available, unless a test sets a status and a form with setConsent.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static int status = 1;
    private static ConsentForm form;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static void setConsent(int consentStatus, ConsentForm consentForm) {
        status = consentStatus;
        form = consentForm;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            public int getConsentStatus() {
                return status;
            }

            public boolean isConsentFormAvailable() {
                return form != null;
            }

            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                // Calls success at once and ignores params and failure, whereas the UMP SDK
                // fetches consent info over the network and can report failure.
                success.onConsentInfoUpdateSuccess();
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        if (form != null) {
            success.onConsentFormLoadSuccess(form);
        } else {
            failure.onConsentFormLoadFailure(new FormError());
        }
    }
}
