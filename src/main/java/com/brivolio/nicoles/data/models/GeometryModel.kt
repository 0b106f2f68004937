/*
 * Geometry of an address, wrapping its location model.
 */
package com.brivolio.nicoles.data.models

data class GeometryModel(val location: LocationModel)
