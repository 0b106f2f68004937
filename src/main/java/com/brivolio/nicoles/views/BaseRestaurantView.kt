/*
 * Base view that shows one restaurant: assigning restaurant fills the name, distance, service
 * icons and the menu and reservation buttons from that record. Subclasses supply the concrete
 * views and can look them up through restaurantFindViewById, whose first call inflates the given
 * layout into this view. The open status is taken from the shared status list handler and kept in
 * a protected field for subclasses, which may also extend setRestaurantData.
 */
package com.brivolio.nicoles.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brivolio.nicoles.R
import com.brivolio.nicoles.ResourceMng
import com.brivolio.nicoles.Utils
import com.brivolio.nicoles.data.RestaurantStatusListHandler
import com.brivolio.nicoles.restaurant.OpenStatusDB
import com.brivolio.nicoles.restaurant.RestaurantDB

abstract class BaseRestaurantView @JvmOverloads constructor(context: Context, layoutId: Int, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrSet, defStyleAttr) {

    // Layout is inflated into this view on first access
    private val baseRestaurantView: View by lazy { LayoutInflater.from(context).inflate(layoutId, this) }

    protected val resourceManager: ResourceMng = ResourceMng.getInstance(context)

    /**
     * Assigning a record refreshes every bound view; assigning null only clears the field and
     * leaves the views showing the previous restaurant.
     */
    var restaurant: RestaurantDB? = null
        set(value) {
            field = value
            value?.let {
                setRestaurantData(it)
            }
        }

    /**
     * Stays CLOSED until a record is set, and whenever the handler has no status for the
     * restaurant's id.
     */
    protected var openStatusLabel: OpenStatusDB.OpenLabel = OpenStatusDB.OpenLabel.CLOSED

    protected var showMenuButton: Boolean = false
    protected var showReservationButton: Boolean = false

    abstract val distanceTextView: TextView

    abstract val nameTextView: TextView

    abstract val seeMenuTextView: TextView
    abstract val tableReservationTextView: TextView

    abstract val pickupImageView: ImageView
    abstract val deliveryImageView: ImageView
    abstract val reservationImageView: ImageView
    abstract val preserveImageView: ImageView

    abstract fun showMenuButton()
    abstract fun hideMenuButton()


    protected open fun setRestaurantData(restaurantDB: RestaurantDB) {
        // Button texts are reset on every bind, before their visibility is decided.
        setInitialStrings()

        openStatusLabel = RestaurantStatusListHandler.instance
                .getRestaurantStatus(restaurantDB.id)?.getLabel(restaurantDB)
                ?: OpenStatusDB.OpenLabel.CLOSED
        showReservationButton = restaurantDB.hasReservation
        // At least one button is always shown: without reservation the menu button shows
        // regardless; with reservation only, e.g. pickup and delivery both false, just the
        // reservation button shows.
        showMenuButton = restaurantDB.hasDelivery || restaurantDB.hasPickup || !showReservationButton
        if (showMenuButton) {
            seeMenuTextView.visibility = View.VISIBLE
        } else {
            seeMenuTextView.visibility = View.GONE
        }
        if (showReservationButton) {
            tableReservationTextView.visibility = View.VISIBLE
        } else {
            tableReservationTextView.visibility = View.GONE
        }

        nameTextView.text = restaurantDB.name.trim()
        if (restaurantDB.hasPickup) {
            pickupImageView.visibility = View.VISIBLE
        } else {
            pickupImageView.visibility = View.GONE
        }

        if (restaurantDB.hasDelivery) {
            deliveryImageView.visibility = View.VISIBLE
        } else {
            deliveryImageView.visibility = View.GONE
        }

        if (restaurantDB.hasReservation) {
            reservationImageView.visibility = View.VISIBLE
        } else {
            reservationImageView.visibility = View.GONE
        }

        if (restaurantDB.hasPreserve) {
            preserveImageView.visibility = View.VISIBLE
        } else {
            preserveImageView.visibility = View.GONE
        }
        distanceTextView.text = Utils.GetDistanceLocalized(restaurantDB.locale, restaurantDB.distance)
    }

    private fun setInitialStrings() {
        seeMenuTextView.text = resourceManager.getString(R.string.screen_restaurant_page_see_menu, "screen_restaurant_page_see_menu")
        tableReservationTextView.text = resourceManager.getString(R.string.order_type_table_reservation, "order_type_table_reservation")
    }

    /**
     * Calling this triggers the lazy inflation; because inflate attaches to this view, the lookup
     * searches the inflated children, and a wrong T fails with a ClassCastException where the
     * result is used.
     */
    protected fun <T: View> restaurantFindViewById(id: Int): T {
        return baseRestaurantView.findViewById(id)
    }
}
