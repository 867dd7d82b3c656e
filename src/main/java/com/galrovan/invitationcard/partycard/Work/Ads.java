/*
 * Loads a banner ad with a default AdRequest into the AdView it is given.
 */
package com.galrovan.invitationcard.partycard.Work;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ads {
    public static void bannerAds(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
