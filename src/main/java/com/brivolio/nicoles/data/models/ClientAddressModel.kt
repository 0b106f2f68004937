/*
 * Client address parts, all nullable; Gson maps the "zipcode" and "more_address" keys, and the
 * other fields use their property names.
 */
package com.brivolio.nicoles.data.models

import com.google.gson.annotations.SerializedName

data class ClientAddressModel(
    val city: String?,
    val street: String?,
    @SerializedName("zipcode") val zipCode: String?,
    @SerializedName("more_address") val moreAddress: String?,
    val bloc: String?,
    val intercom: String?,
    val floor: String?,
    val apartment: String?,
)
