/*
 * Holds the endpoint URLs, query keys and brace placeholder tokens used by service calls; callers
 * fill the tokens in the URL templates with String.replace before loading them, as the profile
 * screen does with the language token.
 */
package com.brivolio.nicoles.utils

object ServiceConstants {
    const val BASE_URL = "https://app.ordering.example/api/"
    /**
     * Placeholder that callers replace with the language code; each legal, address and profile URL
     * embeds it once.
     */
    const val LANGUAGE_IDENTIFIER = "{feedback}"
    const val UID_IDENTIFIER = "{uid}"
    const val COUNTRY_IDENTIFIER = "{country}"

    const val TIMEOUT: Long = 50000

    object Restaurant {
        const val LATITUDE = "lat"
        const val LONGITUDE = "lng"
        const val IDS = "ids"
        const val RESTAURANT_ID = "restaurantId"
        const val BUNDLE_ID = "bundle_id"
    }

    object Location {
        const val ADDRESS = "address"
    }

    object Order {
        const val TRACKER = "tracker"
    }

    object Terms {
        const val URL = "https://app.ordering.example/api/legal/?language=" + LANGUAGE_IDENTIFIER + "&type=eula&add_header=1"
        /**
         * Both variants extend the base legal URL, so they still carry the language token
         * alongside their own uid or country token, and callers must replace both.
         */
        const val URL_UID = URL + "&uid=" + UID_IDENTIFIER
        const val URL_COUNTRY = URL + "&country=" + COUNTRY_IDENTIFIER
    }

    object Privacy {
        const val URL = "https://www.venue-portal.example/privacy"
    }

    object Address {
        const val URL = "https://app.ordering.example/ordering/user/address?client=orderclient&client_platform=android&language_code=" + LANGUAGE_IDENTIFIER
    }

    object Profile {
        const val URL = "https://app.ordering.example/ordering/user/profile?client=orderclient&client_platform=android&language_code=" + LANGUAGE_IDENTIFIER
    }
}
