/*
 * Keeps a process-wide map from restaurant id, as a decimal string, to its OpenStatusDB, and
 * rebuilds the whole map on each update. Input is either a JSON object of id-to-status entries or
 * a list of RestaurantDB; the list is turned into that same JSON and passed to the string form, so
 * both share one parse path. Lookups return null for ids missing from the last update.
 */
package com.brivolio.nicoles.data

import android.util.Log
import com.brivolio.nicoles.restaurant.OpenStatusDB
import com.brivolio.nicoles.restaurant.RestaurantDB
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class RestaurantStatusListHandler {

    private val restaurantStatusList = java.util.HashMap<String, OpenStatusDB>()

    fun updateRestaurantStatusList(restaurantListStatus: String?) {
        // Clearing first means null input leaves the map empty, and a parse failure keeps only the
        // entries stored before it failed.
        restaurantStatusList.clear()

        if (restaurantListStatus != null) {
            val gson = Gson()
            try {
                val jsonTree = JsonParser.parseString(restaurantListStatus)
                for (data in (jsonTree as JsonObject).entrySet()) {
                    // Gson reserializes each entry value and binds it to OpenStatusDB, so the keys
                    // of the outer object become the map keys.
                    val openStatusDB = gson.fromJson(data.value.toString(), OpenStatusDB::class.java)
                    restaurantStatusList[data.key] = openStatusDB
                }
            } catch (ex: JsonParseException) {
                Log.e("RestaurantStatusListHandler", "updateRestaurantStatusList", ex)
            }
        }
    }

    fun updateRestaurantStatusList(restaurantList: List<RestaurantDB>) {
        val jsonObject = JsonObject()

        for (restaurant in restaurantList) {
            val status = JsonObject()

            status.add("opening_status", restaurant.openingStatus)
            status.addProperty("heartbeat_failed", restaurant.heartbeatFailed)

            // Keys use id.toString() to match the lookup in getRestaurantStatus; a repeated id
            // replaces the earlier entry.
            jsonObject.add(restaurant.id.toString(), status)
        }

        updateRestaurantStatusList(jsonObject.toString())
    }

    fun getRestaurantStatus(restaurantId: Long): OpenStatusDB? {
        return restaurantStatusList[restaurantId.toString()]
    }

    companion object {
        val instance: RestaurantStatusListHandler
            get() {
                if (cachedInstance == null) {
                    cachedInstance = RestaurantStatusListHandler()
                }
                return cachedInstance!!
            }

        private var cachedInstance: RestaurantStatusListHandler? = null
    }
}
