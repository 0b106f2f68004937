/*
 * Answers per-service "is it open" questions from the parsed opening status. Each public check
 * returns false when the restaurant lacks that service. Otherwise it uses that service's own
 * entry, falling back to the general "opening" entry when the service entry is absent.
 */
package com.brivolio.nicoles.restaurant;

import com.google.gson.annotations.SerializedName;

/**
 * This class handles OpeningDB which contains information about restaurant open / close.
 */
public class OpeningDB {

    /**
     * Read only as the fallback when a service-specific entry is missing.
     */
    @SerializedName("opening")
    private OpenStatusItemDB mGeneralOpen;

    @SerializedName("delivery")
    private OpenStatusItemDB mDeliveryOpen;

    @SerializedName("pickup")
    private OpenStatusItemDB mPickupOpen;

    @SerializedName("reservation")
    private OpenStatusItemDB mReservationOpen;

    @SerializedName("dine_in")
    private OpenStatusItemDB mDineInOpen;

    @SerializedName("preserve")
    private OpenStatusItemDB mPreserveOpen;

    public boolean isPickupOpen(final boolean hasPickup) {
        return hasPickup && isOpen(mPickupOpen);
    }

    public boolean isDeliveryOpen(final boolean hasDelivery) {
        return hasDelivery && isOpen(mDeliveryOpen);
    }

    public boolean isReservationOpen(final boolean hasReservation) {
        return hasReservation && isOpen(mReservationOpen);
    }

    public boolean isPreserveOpen(final boolean hasPreserve) {
        return hasPreserve && isOpen(mPreserveOpen);
    }

    public boolean isDineInOpen(final boolean hasDineIn) {
        return hasDineIn && isOpen(mDineInOpen);
    }

    /**
     * Resolution order: the service's own entry, then the general entry, then false. For example,
     * if there is no pickup entry and "opening" is open:true, isPickupOpen(true) returns true; if
     * both are missing it returns false.
     */
    private boolean isOpen(final OpenStatusItemDB item) {
        if( item != null ) {
            return item.open;
        }

        if( mGeneralOpen != null) {
            return mGeneralOpen.open;
        }

        return false;
    }
}
