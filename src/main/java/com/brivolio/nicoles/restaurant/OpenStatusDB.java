/*
 * Works out whether a restaurant is open, pre-orderable or closed from the parsed opening status
 * and the service flags of a RestaurantDB. Each isOpen overload ORs OpeningDB checks, and each
 * check is false for a service the restaurant does not offer.
 */
package com.brivolio.nicoles.restaurant;

import com.google.gson.annotations.SerializedName;

public class OpenStatusDB {
    @SerializedName("opening_status")
    private OpeningDB openingStatus;

    public boolean isOpen(final boolean hasDelivery, final boolean hasPickup) {
        return (openingStatus.isDeliveryOpen(hasDelivery) || openingStatus.isPickupOpen(hasPickup));
    }

    public boolean isOpen(final boolean hasDelivery, final boolean hasPickup, final boolean hasReservation) {
        return (openingStatus.isDeliveryOpen(hasDelivery) ||
                openingStatus.isPickupOpen(hasPickup) ||
                openingStatus.isReservationOpen(hasReservation));
    }

    public enum OpenLabel{
        OPEN, PRE_ORDER, CLOSED
    }

      public OpenLabel getLabel(RestaurantDB restaurant)
      {
          // The Boolean flags are unboxed here, so each one must be non-null. Any open delivery,
          // pickup or reservation gives OPEN.
          if(isOpen(restaurant.hasDelivery, restaurant.hasPickup, restaurant.hasReservation)){
              return OpenLabel.OPEN;
          } else if(((restaurant.hasDelivery ||  restaurant.hasPickup)  && restaurant.hasOrderLater && !(isOpen(restaurant.hasDelivery, restaurant.hasPickup))) ||
                  (restaurant.hasReservation && restaurant.hasPreserve && !(openingStatus.isReservationOpen(restaurant.hasReservation)))){
              // Reached when a restaurant offers delivery or pickup with order-later but neither
              // is open, or offers reservation with preserve while reservation is closed. For
              // example, a restaurant with delivery only and order-later on, whose delivery is
              // closed, gets PRE_ORDER.
              return OpenLabel.PRE_ORDER;
          } else{
              return OpenLabel.CLOSED;
          }

      }
}
