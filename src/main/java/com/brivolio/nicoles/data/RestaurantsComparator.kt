/*
 * Orders restaurants for display. A favourite matched by uid comes first, and the rest are ranked
 * open, then pre-order, then closed, then in review, using each label from the OpenStatusDB held
 * by the given RestaurantStatusListHandler. A null on either side compares as equal.
 */
package com.brivolio.nicoles.data

import com.brivolio.nicoles.restaurant.OpenStatusDB
import com.brivolio.nicoles.restaurant.OpenStatusDB.OpenLabel.CLOSED
import com.brivolio.nicoles.restaurant.OpenStatusDB.OpenLabel.OPEN
import com.brivolio.nicoles.restaurant.OpenStatusDB.OpenLabel.PRE_ORDER
import com.brivolio.nicoles.restaurant.RestaurantDB
import java.util.Comparator

class RestaurantsComparator(
    private val restaurantStatusListHandler: RestaurantStatusListHandler,
    private val favoriteRestaurant: RestaurantDB?)
        : Comparator<RestaurantDB?> {

    companion object {
        /**
         * Ranks, where lower values sort earlier.
         */
        private const val RESTAURANT_OPEN = 1
        private const val RESTAURANT_PREORDER = 2
        private const val RESTAURANT_CLOSED = 3
        private const val RESTAURANT_REVIEW = 4
    }

    override fun compare(r1: RestaurantDB?, r2: RestaurantDB?): Int {
        var result = 0

        if (r1 != null && r2 != null) {
            val r1Status: OpenStatusDB? = restaurantStatusListHandler.getRestaurantStatus(r1.id)
            val r2Status: OpenStatusDB? = restaurantStatusListHandler.getRestaurantStatus(r2.id)

            // When favorite, let it to be the first
            if (favoriteRestaurant != null && favoriteRestaurant.uid != null) {
                if (favoriteRestaurant.uid!!.contentEquals(r1.uid))
                    return -1
                else if (favoriteRestaurant.uid!!.contentEquals(r2.uid))
                    return 1
            }

            // A restaurant with no status yet is ranked as closed, as its view shows it
            val r1Label = r1Status?.getLabel(r1)
            
            val r2Label = r2Status?.getLabel(r2)

            // Review is tested first, so an in-review restaurant ranks 4 even when its label is
            // OPEN; any other label falls back to closed.
            val r1Value = when {
                r1.isInReview -> RESTAURANT_REVIEW
                r1Label == null -> RESTAURANT_CLOSED
                r1Label == OPEN -> RESTAURANT_OPEN
                r1Label == PRE_ORDER -> RESTAURANT_PREORDER
                r1Label == CLOSED -> RESTAURANT_CLOSED
                else -> RESTAURANT_CLOSED
            }
            // This is the same mapping as for r1, written with ifs: the initial closed value
            // covers a missing status and any other label.
            var r2Value = RESTAURANT_CLOSED
            if (r2.isInReview()) {
                r2Value = RESTAURANT_REVIEW
            } else if (r2Label != null) {
                if (r2Label == OPEN) {
                    r2Value = RESTAURANT_OPEN
                } else if (r2Label == PRE_ORDER) {
                    r2Value = RESTAURANT_PREORDER
                } else if (r2Label == CLOSED) {
                    r2Value = RESTAURANT_CLOSED
                }
            }

            // For example, an open r1 (1) against a closed r2 (3) gives -2, so r1 sorts first;
            // equal ranks give 0.
            result = r1Value - r2Value
        }

        return result
    }
}
