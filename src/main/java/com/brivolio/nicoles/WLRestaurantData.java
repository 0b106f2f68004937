/*
 * The target Gson fills from the white-label start data: a company id and a list of restaurants,
 * each carrying an id and a subscription flag.
 */
package com.brivolio.nicoles;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The white_label/init answer: the company of a white-label app and its restaurants.
 */
public class WLRestaurantData {
    @SerializedName("company_id")
    private long mCompanyId;

    @SerializedName("restaurants")
    private ArrayList<WLRestaurant> mRestaurants;

    public long GetCompanyId() {
        return mCompanyId;
    }

    public ArrayList<WLRestaurant> GetWLRestaurants() {
        // Gives an empty list when the JSON had no restaurants, so callers can loop without a null
        // check. That empty list is new on each call and is not stored.
        return mRestaurants != null ? mRestaurants : new ArrayList<>();
    }

    public static class WLRestaurant {
        @SerializedName("restaurant_id")
        private long mRestaurantId;

        @SerializedName("subscription")
        private Boolean mSubscription;

        public long GetRestaurantId() {
            return mRestaurantId;
        }

        /**
         * Boxed, so it is null when the JSON leaves subscription out.
         */
        public Boolean GetSubscription() {
            return mSubscription;
        }
    }
}
