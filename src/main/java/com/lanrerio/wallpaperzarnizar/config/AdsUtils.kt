package com.lanrerio.wallpaperzarnizar.config

object AdsUtils {
    /** Where the ads JSON lies; the system property ads.json.url points it elsewhere, blank skips it. */
    val ADS_JSON_URL: String
        get() = System.getProperty("ads.json.url", "https://studio.example/ads.json")

    /** The native ad unit, set from the ads JSON; empty means no open-ads manager. */
    var nativeId = ""

    /** Every interstitialInterval-th tap on a photo shows an interstitial first. */
    var interstitialInterval = 3
}
