/*
 * Retrofit endpoints for restaurant data, each wrapped in a Flowable of the full Response so
 * callers can inspect status codes.
 */
package com.brivolio.nicoles.data.services

import com.brivolio.nicoles.WLRestaurantData
import com.brivolio.nicoles.restaurant.RestaurantDB
import com.brivolio.nicoles.restaurant.RestaurantListDB
import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RestaurantService {

    /**
     * ids is nullable, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("restaurant/")
    fun getNearbyRestaurants(@Query("lat") latitude: Double,
                             @Query("lng") longitude: Double,
                             @Query("ids") ids: String?) : Flowable<Response<RestaurantListDB>>

    @GET("restaurant/{restaurantId}")
    fun getRestaurantById(@Path("restaurantId") restaurantId : Long) : Flowable<Response<RestaurantDB>>

    /**
     * Returns the raw body and leaves parsing to the caller.
     */
    @GET("restaurant_status/")
    fun getRestaurantStatus(@Query("ids") ids: String) : Flowable<Response<ResponseBody>>

    /**
     * bundleId selects the white label configuration.
     */
    @GET("white_label/init")
    fun getWLRestaurantData(@Query("bundle_id") bundleId : String) : Flowable<Response<WLRestaurantData>>

}
