/*
 * Maps a restaurant record from JSON through Gson into public fields for identity, location,
 * contact details and service flags, keeping opening status and pictures as raw JSON.
 * getPicturesUrlHash turns the pictures object into filenames keyed by picture kind, choosing a
 * double-density variant on tablets. showInBrivoLio and isInReview both read the "brivolio" field,
 * which decides visibility and review state.
 */
package com.brivolio.nicoles.restaurant;

import android.content.Context;

import com.brivolio.nicoles.R;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class RestaurantDB {
    @SerializedName("id")
    public long id;

    @SerializedName("locale")
    public String locale;

    @SerializedName("name")
    public String name;

    @SerializedName("uid")
    public String uid;

    @SerializedName("ordering_url")
    public String orderingUrl;

    @SerializedName("cdn_base_path")
    public String cdn;

    @SerializedName("brivolio")
    private String brivolio;

    /**
     * Kept as an unparsed JsonObject instead of a typed class.
     */
    @SerializedName("opening_status")
    public JsonObject openingStatus;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("city")
    public String city;

    @SerializedName("street")
    public String street;

    @SerializedName("address")
    public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("contact_website")
    public String website;

    @SerializedName("opening_hours")
    public ArrayList<OpenHourDB> openingHours;

    /**
     * These service flags are boxed Booleans, so a missing key stays null rather than false;
     * OpenStatusDB.getLabel unboxes them directly.
     */
    @SerializedName("has_delivery")
    public Boolean hasDelivery;

    @SerializedName("has_pickup")
    public Boolean hasPickup;

    @SerializedName("order_later")
    public Boolean hasOrderLater;

    @SerializedName("has_reservation")
    public Boolean hasReservation;

    @SerializedName("has_preserve")
    public Boolean hasPreserve;

    /**
     * A primitive float, so it defaults to 0 when the key is absent.
     */
    @SerializedName("distance")
    public float distance;

    @SerializedName("cuisines")
    public String cuisines;

    /**
     * Each entry read below must be an object with "filename" and "density" members, or the
     * getters throw.
     */
    @SerializedName("pictures")
    private JsonObject pictures;

    @SerializedName("heartbeat_failed")
    public Boolean heartbeatFailed;

    /**
     * Retrieves a HashMap of the possible sizes for the restaurants pictures
     * @param context: Required so decisions can be made based on the devices resources
     * @return: A hashmap with keys of ["native_theme","native_teaser","order_accepted_mobile"] or empty
     */
    public HashMap<String, String> getPicturesUrlHash(Context context) {
        HashMap<String, String> pictureUrls = new HashMap<>();
        // Comes from a boolean resource, so the value depends on the device configuration the
        // resource qualifiers select.
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);



        // pictures must be non-null here. Kinds whose key is absent are left out of the map, so
        // the result may be empty.
        if( pictures.has("native_theme") ) {
            String pictureUrl = pictures.get("native_theme").getAsJsonObject().get("filename").getAsString();
            // The file name is swapped only when density is at least 2 and the device is a tablet.
            // For example, "a.jpg" with density 2 on a tablet becomes "a_d2.jpg", while density 1
            // or a phone keeps "a.jpg". String.replace rewrites every ".jpg" occurrence.
            if( pictures.get("native_theme").getAsJsonObject().get("density").getAsInt() >= 2 && isTablet) {
                pictureUrl = pictureUrl.replace(".jpg", "_d2.jpg");
            }
            pictureUrls.put("native_theme", pictureUrl);
        }

        if( pictures.has("native_teaser") ) {
            String pictureUrl = pictures.get("native_teaser").getAsJsonObject().get("filename").getAsString();
            // Same density and tablet rule as the theme picture.
            if( pictures.get("native_teaser").getAsJsonObject().get("density").getAsInt() >= 2 && isTablet) {
                pictureUrl = pictureUrl.replace(".jpg", "_d2.jpg");
            }
            pictureUrls.put("native_teaser", pictureUrl);
        }

        if( pictures.has("order_accepted_mobile") ) {
            String pictureUrl = pictures.get("order_accepted_mobile").getAsJsonObject().get("filename").getAsString();
            // Same density and tablet rule as the other two kinds.
            if( pictures.get("order_accepted_mobile").getAsJsonObject().get("density").getAsInt() >= 2 && isTablet) {
                pictureUrl = pictureUrl.replace(".jpg", "_d2.jpg");
            }
            pictureUrls.put("order_accepted_mobile", pictureUrl);
        }
        return pictureUrls;
    }

    /**
     * Used to know whether a restaurant can be displayed or not
     * @return: True if it can, false if it should be hidden
     */
    public boolean showInBrivoLio(){
        // A null value hides the restaurant. The comparison is exact and case-sensitive, so any
        // value other than "NO" shows it, including "REVIEW".
        if (brivolio != null){
            return !brivolio.contentEquals("NO");
        } else{
            return false;
        }
    }

    public boolean isInReview() {
        if (brivolio != null){
            // True only for an exact "REVIEW"; such a restaurant also passes showInBrivoLio.
            return brivolio.contentEquals("REVIEW");
        } else{
            return false;
        }
    }
}
