/*
 * Holds the restaurant list in memory and keeps the favorite restaurant's id and the selected
 * restaurant's uid in SharedPreferences. Stored ids only turn into RestaurantDB objects by
 * scanning the in-memory list, so lookups return null until saveRestaurantsList has filled it.
 * Favorite and selected objects are cached in fields and resolved again lazily while still null.
 * sortRestaurants orders the list in place with RestaurantsComparator, which reads the cached
 * favorite. That means the favorite must be cached before sorting. One shared instance comes from
 * getInstance.
 */
package com.brivolio.nicoles.data

import android.content.Context
import android.content.SharedPreferences
import com.brivolio.nicoles.Utils
import com.brivolio.nicoles.restaurant.RestaurantDB
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RestaurantsDataHandler private constructor(private val context: Context,
                                                 private val prefs: SharedPreferences,
                                                 private val restaurantStatusListHandler: RestaurantStatusListHandler) {

    /**
     * Backing list that lookups scan and that sorting reorders in place; getRestaurants may return
     * this same object.
     */
    private var restaurants: MutableList<RestaurantDB> = mutableListOf()
    private var favoriteRestaurant: RestaurantDB? = null
    private var selectedRestaurant: RestaurantDB? = null

    val favoriteRestaurantId: Long
        get() = prefs.getLong(FAVORITE_ID, NO_ID)

    val wlaFirstRestaurantUid: String?
        get() = prefs.getString(WLA_UID, null)

    /**
     * At construction the list is still empty, so both lookups return null here; the getters retry
     * later.
     */
    init {
        favoriteRestaurant = getRestaurantById(favoriteRestaurantId)
        prefs.getString(SELECTED_ID, "")?.let { selectedRestaurant = getRestaurantByUid(it) }
    }

    /**
     * Caches the match once found; until the stored id (NO_ID when none) appears in the list, each
     * call rescans.
     */
    fun getFavoriteRestaurant(): RestaurantDB? {
        if (favoriteRestaurant == null) {
            favoriteRestaurant = getRestaurantById(favoriteRestaurantId)
        }
        return favoriteRestaurant
    }

    fun getSelectedRestaurant(): RestaurantDB? {
        if (selectedRestaurant == null) {
            prefs.getString(SELECTED_ID, "")?.let { selectedRestaurant = getRestaurantByUid(it) }
        }
        return selectedRestaurant
    }

    /**
     * Linear scan returning the first restaurant whose id matches, or null.
     */
    fun getRestaurantById(restaurantId: Long): RestaurantDB? {
        for (restaurant in restaurants) {
            if (restaurant.id == restaurantId) {
                return restaurant
            }
        }
        return null
    }

    private fun getRestaurantByUid(restaurantUid: String): RestaurantDB? {
        for (restaurant in restaurants) {
            if (restaurant.uid == restaurantUid) {
                return restaurant
            }
        }
        return null
    }

    /**
     * A cached favorite that is missing from the list is put first in a new list; otherwise the
     * backing list itself is returned.
     */
    fun getRestaurants(): List<RestaurantDB> {
        favoriteRestaurant?.let { return addFavoriteRestaurantIfNotInTheList(it) }
        return restaurants
    }

    private fun addFavoriteRestaurantIfNotInTheList(favoriteRestaurant: RestaurantDB): List<RestaurantDB> {
        // Matches by uid, not id, so a favorite counts as present only if its uid is in the list.
        val restaurantFound = restaurants.firstOrNull { it.uid == favoriteRestaurant.uid }

        restaurantFound?.let { return restaurants }
        return listOf(favoriteRestaurant) + restaurants
    }

    /**
     * Replaces the list, drops the cached favorite and removes the stored selected uid; a null
     * argument leaves the list empty.
     */
    fun saveRestaurantsList(restaurantList: List<RestaurantDB>?) {
        restaurants.clear()
        favoriteRestaurant = null
        prefs.edit().remove(SELECTED_ID).apply()
        restaurantList?.let {
            // Uses the first element in incoming order, before sorting; an empty list removes the
            // stored key.
            if (Utils.isWLA(context)) setWlaFirstRestaurantUid(if (restaurantList.size > 0) restaurantList[0].uid else null)
            restaurants.addAll(it)
            sortRestaurants()
        }
    }

    private fun setWlaFirstRestaurantUid(wLARestUid: String?) {
        when (wLARestUid) {
            null -> prefs.edit().remove(WLA_UID).apply()
            else -> prefs.edit().putString(WLA_UID, wLARestUid).apply()
        }
    }

    /**
     * Persists the id only; the sort still uses whatever favoriteRestaurant is currently cached.
     */
    fun setFavoriteRestaurant(restaurantId: Long) {
        prefs.edit().putLong(FAVORITE_ID, restaurantId).apply()
        sortRestaurants()
    }

    fun setSelectedRestaurant(restaurantDB: RestaurantDB) {
        selectedRestaurant = restaurantDB
        prefs.edit().putString(SELECTED_ID, restaurantDB.uid).apply()
        // Tags Crashlytics reports with the selected restaurant's numeric id.
        FirebaseCrashlytics.getInstance().setUserId(restaurantDB.id.toString())
    }

    fun setFavoriteRestaurant(restaurant: RestaurantDB) {
        // Assigned before delegating, because the sort in setFavoriteRestaurant(Long) reads this
        // field.
        favoriteRestaurant = restaurant
        setFavoriteRestaurant(restaurant.id)
    }

    /**
     * Clears the cache and the stored id but does not re-sort the list.
     */
    fun removeFavoriteRestaurant() {
        favoriteRestaurant = null
        prefs.edit().remove(FAVORITE_ID).apply()
    }

    fun sortRestaurants() {
        val restaurantsComparator =
            RestaurantsComparator(restaurantStatusListHandler, favoriteRestaurant)
        restaurants.sortWith(restaurantsComparator)
    }

    companion object {
        const val NO_ID = -1L
        private var instance: RestaurantsDataHandler? = null
        private const val DATABASE_NAME = "DatabaseDataClient"
        private const val FAVORITE_ID = "favorite_restaurant_id"
        private const val WLA_UID = "wla_first_restaurant_uid"
        private const val SELECTED_ID = "selected_restaurant_uid"

        /**
         * Creates the instance on first call with that call's context; later contexts are ignored.
         */
        fun getInstance(context: Context): RestaurantsDataHandler {
            if (instance == null) {
                val prefs = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE)
                instance =
                    RestaurantsDataHandler(context,
                        prefs,
                        RestaurantStatusListHandler.instance)
            }
            return instance as RestaurantsDataHandler
        }
    }

    /**
     * Sets the cache only, without persisting or re-sorting.
     */
    fun addFavoriteRestaurant(restaurant: RestaurantDB) {
        favoriteRestaurant = restaurant
    }

}
