package com.brivolio.nicoles.data

import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng

/**
 * Controls current and selected location data.
 */
class LocationDataHandler(context: Context) {

    /**
     * Holds both the device's current location and a user-selected one.
     */
    private val sharedPreference: SharedPreferences =
            context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    private val geocoder: Geocoder

    /**
     * The selected location wins. Without one, the current location is returned, which is (-1.0,
     * -1.0) if it was never saved.
     */
    fun getLocation(): LatLng? {
        return getSelected() ?: getCurrent()
    }

    fun getCurrentCountryCode(): String? {
        return getStringPref(CURRENT_COUNTRY_CODE)
    }

    /**
     * Storage the current latitude and longitude at [.CURRENT_LATITUDE]
     * and [.CURRENT_LONGITUDE]
     * @param currentLocation Latitude and Longitude to store
     */
    fun saveCurrent(currentLocation: LatLng) {
        // Stored as floats, so near 52 degrees the smallest step is about 0.0000038 degrees and
        // extra digits are lost.
        saveDoubleAsFloatPref(CURRENT_LATITUDE, currentLocation.latitude)
        saveDoubleAsFloatPref(CURRENT_LONGITUDE, currentLocation.longitude)

        try {
            // From TIRAMISU the listener form is used, so the country code is saved when the
            // callback runs, not before saveCurrent returns. The older call blocks the calling
            // thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        1
                ) { addresses -> setCurrentCountryCodeFromGeocoder(addresses) }
            } else {
                val addresses = geocoder.getFromLocation(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        1
                )
                setCurrentCountryCodeFromGeocoder(addresses)
            }
        } catch (e: Exception) {
            // Any geocoder failure clears the stored country code rather than keeping an old one.
            setCurrentCountryCodeFromGeocoder(null)
        }
    }

    private fun setCurrentCountryCodeFromGeocoder(addresses: List<Address>?) {
        // Only the first address is used. Null or empty input stores null, which removes the key.
        saveStringPref(
                CURRENT_COUNTRY_CODE,
                if (!addresses.isNullOrEmpty()) addresses[0].countryCode else null
        )
    }

    private fun getCurrent(): LatLng {
        return LatLng(
                getFloatPrefAsDouble(CURRENT_LATITUDE),
                getFloatPrefAsDouble(CURRENT_LONGITUDE)
        )
    }

    /**
     * Storage the selected latitude and longitude at [.SELECTED_LATITUDE]
     * and [.SELECTED_LONGITUDE]
     * @param selectedLocation Latitude and Longitude to store
     */
    fun saveSelected(selectedLocation: LatLng) {
        saveDoubleAsFloatPref(SELECTED_LATITUDE, selectedLocation.latitude)
        saveDoubleAsFloatPref(SELECTED_LONGITUDE, selectedLocation.longitude)
    }

    /**
     * @return Selected latitude and Longitude stored
     */
    private fun getSelected(): LatLng? {
        val lat = getFloatPrefAsDouble(SELECTED_LATITUDE)
        val lng = getFloatPrefAsDouble(SELECTED_LONGITUDE)
        // A selection counts as absent only when both values equal the -1.0 default, so a selected
        // point at exactly (-1, -1) reads as none.
        return if (lat == DEFAULT_DOUBLE_VALUE && lng == DEFAULT_DOUBLE_VALUE) {
            null
        } else {
            LatLng(lat, lng)
        }
    }

    /**
     * Remove selected latitude and longitude
     */
    fun removeSelected() {
        sharedPreference.edit().remove(SELECTED_LATITUDE).apply()
        sharedPreference.edit().remove(SELECTED_LONGITUDE).apply()
    }

    /**
     * Get value as Double, be aware that it was saved as float so it doesn't have the same
     * precision
     *
     * @param key see `SELECTED_LATITUDE` or `SELECTED_LONGITUDE`
     * @return Stored value or `DEFAULT_DOUBLE_VALUE` if it was not found
     */
    private fun getFloatPrefAsDouble(key: String): Double {
        return sharedPreference.getFloat(key, DEFAULT_FLOAT_VALUE).toDouble()
    }

    /**
     * Saves a double as float
     *
     * @param key   see `SELECTED_LATITUDE` or `SELECTED_LONGITUDE`
     * @param value Double value to save
     */
    private fun saveDoubleAsFloatPref(key: String, value: Double) {
        sharedPreference.edit().putFloat(key, value.toFloat()).apply()
    }

    private fun getStringPref(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    private fun saveStringPref(key: String, value: String?) {
        sharedPreference.edit().putString(key, value).apply()
    }

    companion object {
        private const val DEFAULT_FLOAT_VALUE = -1.0f
        private const val DEFAULT_DOUBLE_VALUE = -1.0

        private const val SHARED_PREF_NAME = "address_list_file_name"

        private const val CURRENT_LATITUDE = "current_location_latitude"
        private const val CURRENT_LONGITUDE = "current_location_longitude"
        private const val CURRENT_COUNTRY_CODE = "current_location_country_code"

        private const val SELECTED_LATITUDE = "selected_location_latitude"
        private const val SELECTED_LONGITUDE = "selected_location_longitude"

        /**
         * Returns a new handler on every call, not a shared one.
         */
        fun instance(context: Context): LocationDataHandler {
            return LocationDataHandler(context)
        }
    }

    init {
        geocoder = Geocoder(context)
    }
}
