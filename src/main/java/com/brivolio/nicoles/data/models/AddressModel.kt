/*
 * One address result, giving its geometry and its list of type tags.
 */
package com.brivolio.nicoles.data.models

data class AddressModel(val geometry: GeometryModel,
                        val types: List<String>)
