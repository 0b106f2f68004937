/*
 * Wraps address results; the list is null when the response holds none.
 */
package com.brivolio.nicoles.data.models

data class AddressResponse(val results: List<AddressModel>?)
