/*
 * Plain value holder pairing a latitude with a longitude as doubles.
 */
package com.brivolio.nicoles.data.models

data class LocationModel(val lat: Double, val lng: Double) {
}
