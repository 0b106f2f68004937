/*
 * Fills one restaurant row from a RestaurantDB, adding the address to what the base view shows,
 * and wires the See menu and Table reservation labels. A tap on either one stores that restaurant
 * as the selected one, fires RESTAURANT_SELECTED and asks the list activity for its next screen.
 * Only Table reservation passes true for the reservation flag.
 */
package com.brivolio.nicoles.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.brivolio.nicoles.R
import com.brivolio.nicoles.data.RestaurantsDataHandler
import com.brivolio.nicoles.events.Event
import com.brivolio.nicoles.events.EventMng
import com.brivolio.nicoles.page.RestaurantListActivity
import com.brivolio.nicoles.restaurant.RestaurantDB

/**
 * A restaurant row of the restaurant list; See menu and Table reservation open its ordering page.
 */
class WLChainRestaurantItemView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null) :
    BaseRestaurantView(context, R.layout.wl_chain_restaurant_view, attrSet) {

    /**
     * Each view is looked up through the base view on first access and then kept for the life of
     * the row.
     */
    override val distanceTextView: TextView by lazy { restaurantFindViewById(R.id.text_view_distance) }
    override val nameTextView: TextView by lazy { restaurantFindViewById(R.id.text_view_name) }
    override val seeMenuTextView: TextView by lazy { restaurantFindViewById(R.id.text_view_see_menu) }
    override val tableReservationTextView: TextView by lazy { restaurantFindViewById(R.id.text_view_table_reservation) }
    override val pickupImageView: ImageView by lazy { restaurantFindViewById(R.id.image_view_pickup) }
    override val deliveryImageView: ImageView by lazy { restaurantFindViewById(R.id.image_view_delivery) }
    override val reservationImageView: ImageView by lazy { restaurantFindViewById(R.id.image_view_reservation) }
    override val preserveImageView: ImageView by lazy { restaurantFindViewById(R.id.image_view_preserve) }
    private val addressTextView: TextView by lazy { restaurantFindViewById(R.id.text_view_address) }

    /**
     * Only the See menu label changes here; the Table reservation label keeps its visibility.
     */
    override fun showMenuButton() {
        seeMenuTextView.visibility = VISIBLE
    }

    override fun hideMenuButton() {
        seeMenuTextView.visibility = GONE
    }

    override fun setRestaurantData(restaurantDB: RestaurantDB) {
        super.setRestaurantData(restaurantDB)
        addressTextView.text = restaurantDB.address
        // The listeners are set again on every call, so a row reused for another restaurant opens
        // the one it now shows.
        seeMenuTextView.setOnClickListener { openOrderingPage(restaurantDB, false) }
        tableReservationTextView.setOnClickListener { openOrderingPage(restaurantDB, true) }
    }

    private fun openOrderingPage(restaurantDB: RestaurantDB, reservation: Boolean) {
        // The selection is stored before the event fires and the screen changes, so both read this
        // restaurant. The view's context must be a RestaurantListActivity, or the cast below
        // throws.
        RestaurantsDataHandler.getInstance(context).setSelectedRestaurant(restaurantDB)
        EventMng.getInstance().fireEvent(Event.RESTAURANT_SELECTED)
        (context as RestaurantListActivity).goToNextScreen(reservation)
    }
}
