/*
 * Geocodes a free-text address to a LatLng through LocationService. The first response goes
 * through ApiResponseErrorConverter, which yields its AddressResponse body. If the first result is
 * typed "country", the address is cut down and looked up once more. Every failure is emitted as an
 * IllegalStateException("Empty").
 */
package com.brivolio.nicoles.data

import com.brivolio.nicoles.Utils
import com.brivolio.nicoles.data.models.AddressResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Flowable
import java.net.HttpURLConnection

class LocationApiHandler {

    fun getLocationInfo(address: String): Flowable<LatLng> {
        return ApiHandler.apiHandlerInstance.getLocationService().getLocation(address)
            .flatMap(ApiResponseErrorConverter())
            .flatMap { addressObject: AddressResponse ->

                val results = addressObject.results
                if (results.isNullOrEmpty()) {
                    return@flatMap Flowable.error(IllegalStateException("Empty"))
                }

                // Only the first result's types are checked, with an exact, case-sensitive match
                // on "country".
                val types = results[0].types
                if (!types.isNullOrEmpty()) {
                    for (type in types) {
                        if (type.contentEquals("country")) {
                            // Retry the lookup with only the first part of the address
                            var addressText = address
                            // Keeps the text before the first separator, tried in order: comma,
                            // semicolon, period, then space. For example, "Oak Lane 4, Smalltown"
                            // becomes "Oak Lane 4". A single word such as "Smalltown" splits to
                            // itself, so the same query is simply sent again.
                            if (addressText.contains(",")) {
                                addressText = addressText.split(",".toRegex()).toTypedArray()[0]
                            } else if (addressText.contains(";")) {
                                addressText = addressText.split(";".toRegex()).toTypedArray()[0]
                            } else if (addressText.contains(".")) {
                                addressText = addressText.split("\\.".toRegex()).toTypedArray()[0]
                            } else {
                                addressText = addressText.split(" ".toRegex()).toTypedArray()[0]
                            }
                            // The retry reads the raw Response directly rather than through
                            // ApiResponseErrorConverter, and it is not checked for "country"
                            // again, so there is no further narrowing.
                            return@flatMap ApiHandler.apiHandlerInstance
                                .getLocationService().getLocation(addressText).flatMap { latLongResponse ->
                                if (latLongResponse.code() == HttpURLConnection.HTTP_OK) {
                                    val latLng = Utils.getLatLong(latLongResponse.body())
                                    if (latLng == null) {
                                        return@flatMap (Flowable.error(IllegalStateException("Empty")))
                                    } else {
                                        return@flatMap (Flowable.just(latLng))
                                    }
                                } else {
                                    return@flatMap (Flowable.error(IllegalStateException("Empty")))
                                }
                            }
                        }
                    }
                }

                // Reached when the first result is not typed "country" or has no types.
                val latLng = Utils.getLatLong(addressObject)
                if (latLng == null) {
                    return@flatMap Flowable.error(IllegalStateException("Empty"))
                }
                Flowable.just(latLng)
            }
    }

}
