/*
 * Loads the restaurant list from the API and reports the outcome as a GET_RESTAURANTS_SUCCESS or
 * GET_RESTAURANTS_ERROR broadcast. When Utils.isWLA is true, sync first fetches and saves the WL
 * restaurant data for the app's package name, and only then requests nearby restaurants limited to
 * the subscribed ids. A loaded list is saved in RestaurantsDataHandler and a missing favourite may
 * be fetched by id. Every path that saves the list ends in updateStatuses.
 */
package com.brivolio.nicoles.data

import android.content.Context
import android.content.Intent
import com.brivolio.nicoles.Utils
import com.brivolio.nicoles.WLRestaurantMng
import com.brivolio.nicoles.restaurant.RestaurantDB
import com.brivolio.nicoles.restaurant.RestaurantListDB
import io.reactivex.rxjava3.core.Flowable
import java.net.HttpURLConnection
import okhttp3.ResponseBody

class RestaurantsApiHandler {

    fun sync(context: Context) {
        if (Utils.isWLA(context)) {
            // Nearby restaurants are requested only after the WL data is saved, because
            // makeGetRestaurantsCall builds its id list from that saved data. A false result or a
            // stream error ends with the error broadcast instead.
            getWLRestaurantData(context)
                .subscribe(
                    { isSuccess ->
                        if (isSuccess)
                            makeGetRestaurantsCall(context)
                        else
                            context.sendBroadcast(Intent().setAction("GET_RESTAURANTS_ERROR"))
                    },
                    {
                        context.sendBroadcast(Intent().setAction("GET_RESTAURANTS_ERROR"))
                    })
        }
        else
            makeGetRestaurantsCall(context)
    }

    private fun makeGetRestaurantsCall(context: Context) {
        val locationDataHandler = LocationDataHandler.instance(context)
        // A stored location is required, because a null here throws before any request is sent.
        val location = locationDataHandler.getLocation()!!
        val lat = location.latitude
        val lon = location.longitude
        var wlaList: String? = null
        if (Utils.isWLA(context)) {
            // Builds a bracketed, comma-separated id list. For example, subscribed ids 12 and 40
            // give "[12,40]", and no saved data or no subscribed entries give "[]". Outside WLA
            // mode wlaList stays null.
            var idList = "["
            val wlRestaurants = WLRestaurantMng.getInstance(context).GetWLRestaurantsData()
            if (wlRestaurants != null) {
                for (wlRestaurant in wlRestaurants.GetWLRestaurants()) {
                    if (wlRestaurant.GetSubscription() == true) {
                        // A length above 1 means an id already follows the opening bracket, so
                        // commas go only between ids.
                        if (idList.length > 1)
                            idList += ","
                        idList += wlRestaurant.GetRestaurantId()
                    }
                }
            }
            idList += "]"
            wlaList = idList
        }

        ApiHandler.apiHandlerInstance.getRestaurantService().getNearbyRestaurants(lat, lon, wlaList)
            .flatMap(ApiResponseErrorConverter())
            .subscribe(
                { restaurantListDBResponse: RestaurantListDB -> restaurantListSuccess(context, restaurantListDBResponse) },
                { throwable: Throwable -> restaurantListDBError(context, throwable) })
    }

    /**
     * Emits true only for HTTP 200, after saving the body. The app-needs-update code is passed to
     * handleCommonError and gives false, as does any other code. Errors raised by the request
     * itself reach the error handler in sync.
     */
    private fun getWLRestaurantData(context: Context) : Flowable<Boolean> {
        return ApiHandler.apiHandlerInstance.getRestaurantService()
            .getWLRestaurantData(context.packageName)
            .flatMap { response ->
                when {
                    HttpURLConnection.HTTP_OK == response.code() -> {
                        val data = response.body() ?: ""
                        WLRestaurantMng.getInstance(context).SaveWLRestaurantsData(ApiHandler.apiHandlerInstance.toJson(data))
                        Flowable.just(true)
                    }

                    ResponseCode.APP_NEEDS_UPDATE.value.equals(response.code()) -> {
                        ApiHandler.apiHandlerInstance.handleCommonError(
                            context,
                            ApiErrorThrowable(ResponseCode.APP_NEEDS_UPDATE))
                        Flowable.just(false)
                    }
                    else -> {
                        Flowable.just(false)
                    }
                }
            }
    }

    private fun restaurantListSuccess(context: Context, restaurantListDBResponse: RestaurantListDB) {
        val restaurantsDataHandler = RestaurantsDataHandler.getInstance(context)
        restaurantsDataHandler.saveRestaurantsList(restaurantListDBResponse.getRestaurantList())
        if (!Utils.isWLA(context)) {
            // get a restaurant from api if the favourite one is not in the list
            val favoriteRestaurant = restaurantsDataHandler.getFavoriteRestaurant()
            // The fetch runs only when a favourite id is set (not NO_ID) but getFavoriteRestaurant
            // finds none. Both of its outcomes still end in updateStatuses.
            if (favoriteRestaurant == null && restaurantsDataHandler.favoriteRestaurantId != RestaurantsDataHandler.NO_ID) {
                ApiHandler.apiHandlerInstance.getRestaurantService().getRestaurantById(restaurantsDataHandler.favoriteRestaurantId)
                    .flatMap(ApiResponseErrorConverter())
                    .subscribe(
                        { restaurant: RestaurantDB -> getFavouriteRestaurantSuccess(context, restaurant) },
                        { throwable: Throwable -> getFavouriteRestaurantError(context, throwable) }
                    )
            }
            else
                updateStatuses(context)
        }
        else
            updateStatuses(context)

    }

    /**
     * On list failure the status map and sort are left untouched, and only the error broadcast is
     * sent.
     */
    private fun restaurantListDBError(context: Context, throwable: Throwable) {
        ApiHandler.apiHandlerInstance.handleCommonError(context, throwable, TAG, "restaurantListDBError")
        context.sendBroadcast(Intent().setAction("GET_RESTAURANTS_ERROR"))
    }

    /**
     * Statuses are rebuilt from the saved list before sortRestaurants runs, so an ordering that
     * reads RestaurantStatusListHandler, as RestaurantsComparator does, sees current data.
     */
    private fun updateStatuses(context: Context) {
        val restaurantsDataHandler = RestaurantsDataHandler.getInstance(context)
        RestaurantStatusListHandler.instance.updateRestaurantStatusList(restaurantsDataHandler.getRestaurants())
        restaurantsDataHandler.sortRestaurants()
        context.sendBroadcast(Intent().setAction("GET_RESTAURANTS_SUCCESS"))
    }

    private fun getFavouriteRestaurantSuccess(context: Context, favoriteRestaurant: RestaurantDB) {
        val restaurantsDataHandler = RestaurantsDataHandler.getInstance(context)
        // A fetched favourite is kept only if showInBrivoLio is true; otherwise it is removed from
        // the data handler.
        if (favoriteRestaurant.showInBrivoLio())
            restaurantsDataHandler.addFavoriteRestaurant(favoriteRestaurant)
        else
            restaurantsDataHandler.removeFavoriteRestaurant()
        updateStatuses(context)
    }

    private fun getFavouriteRestaurantError(context: Context, throwable: Throwable) {
        ApiHandler.apiHandlerInstance.handleCommonError(context, throwable, TAG, "getFavouriteRestaurantError")
        // A failed favourite fetch does not fail the sync: the saved list is still processed and
        // success is broadcast.
        updateStatuses(context)
    }

    fun getRestaurantStatus(ids: String): Flowable<String> {
        // Returns the raw response body as text; string() reads and consumes the body.
        return ApiHandler.apiHandlerInstance.getRestaurantService().getRestaurantStatus(ids)
            .flatMap(ApiResponseErrorConverter<ResponseBody>())
            .map { responseBody -> responseBody.string() }
    }

    companion object {
        private const val TAG = "RestaurantsApiHandler"
        val instance = RestaurantsApiHandler()
    }
}
