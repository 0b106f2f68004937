package com.brivolio.nicoles.restaurant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level response wrapper. The list is null, not empty, when "restaurants" is absent.
 */
public class RestaurantListDB {
    @SerializedName("restaurants")
    private ArrayList<RestaurantDB> mRestaurantList;

    /**
     * Returns the list of restaurants
     * @return: The list of restaurants
     */
    public ArrayList<RestaurantDB> getRestaurantList() {
        return mRestaurantList;
    }
}
