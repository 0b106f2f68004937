/*
 * Client contact details read from "client_"-prefixed JSON keys; the address parts may be absent.
 */
package com.brivolio.nicoles.data.models

import com.google.gson.annotations.SerializedName

data class ClientModel(
    @SerializedName("client_first_name") val firstName: String,
    @SerializedName("client_last_name") val lastName: String,
    @SerializedName("client_email") val email: String,
    @SerializedName("client_phone") val phone: String,
    @SerializedName("client_address_parts") val address: ClientAddressModel?
)
