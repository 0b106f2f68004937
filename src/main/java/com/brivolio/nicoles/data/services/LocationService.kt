/*
 * Retrofit endpoint that sends a free-text address as the address query parameter to a maps proxy
 * and returns the parsed AddressResponse.
 */
package com.brivolio.nicoles.data.services

import com.brivolio.nicoles.data.models.AddressResponse
import io.reactivex.rxjava3.core.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationService {

    //get address from geocode
    @GET("v2/maps_proxy/geocode")
    fun getLocation(@Query("address")address: String) : Flowable<Response<AddressResponse>>

}
