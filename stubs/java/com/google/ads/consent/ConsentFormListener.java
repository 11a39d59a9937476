// Stand-in for the ad consent SDK (an ad service is not rebuilt here).
package com.google.ads.consent;

/**
 * An interface here; the consent SDK's ConsentFormListener is an abstract class with empty
 * methods.
 */
public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);
}
