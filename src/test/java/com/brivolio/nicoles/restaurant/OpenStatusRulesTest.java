/*
 * Checks OpenStatusDB.getLabel against a table: each row turns service letters into a RestaurantDB
 * and a JSON opening_status fragment into an OpenStatusDB, both through Gson, then compares the
 * label returned with the expected one.
 */
package com.brivolio.nicoles.restaurant;

import static org.junit.Assert.assertEquals;

import com.brivolio.nicoles.restaurant.OpenStatusDB.OpenLabel;
import com.google.gson.Gson;

import org.junit.Test;

public class OpenStatusRulesTest {
    /** services: d(elivery) p(ickup) l(ater) r(eservation) s (preserve); status: the opening_status object. */
    private static OpenLabel label(String services, String status) {
        Gson gson = new Gson();
        // %b prints true or false, and contains tests each letter separately, so letter order does
        // not matter and other letters are ignored; "dl" sets has_delivery and order_later to true
        // and the other three flags to false.
        RestaurantDB restaurant = gson.fromJson(String.format(
                "{\"has_delivery\":%b,\"has_pickup\":%b,\"order_later\":%b,\"has_reservation\":%b,\"has_preserve\":%b}",
                services.contains("d"), services.contains("p"), services.contains("l"),
                services.contains("r"), services.contains("s")), RestaurantDB.class);
        return gson.fromJson("{\"opening_status\":" + status + "}", OpenStatusDB.class).getLabel(restaurant);
    }

    @Test
    public void labelsFollowTheOfferedServicesTheirStatusAndTheGeneralOpening() {
        // Each row is services, opening_status JSON and expected label name; the rows "dl" and "d"
        // with delivery closed expect PRE_ORDER and CLOSED, so order_later alone separates them.
        String[][] cases = {
                {"d", "{\"delivery\":{\"open\":true}}", "OPEN"},
                {"dp", "{\"delivery\":{\"open\":false},\"pickup\":{\"open\":true}}", "OPEN"},
                {"p", "{\"delivery\":{\"open\":true},\"pickup\":{\"open\":false}}", "CLOSED"},
                {"dl", "{\"delivery\":{\"open\":false}}", "PRE_ORDER"},
                {"d", "{\"delivery\":{\"open\":false}}", "CLOSED"},
                {"r", "{\"reservation\":{\"open\":true}}", "OPEN"},
                {"rs", "{\"reservation\":{\"open\":false}}", "PRE_ORDER"},
                {"r", "{\"reservation\":{\"open\":false}}", "CLOSED"},
                {"p", "{\"opening\":{\"open\":true}}", "OPEN"},
                {"pl", "{\"opening\":{\"open\":false}}", "PRE_ORDER"},
                {"p", "{\"opening\":{\"open\":true},\"pickup\":{\"open\":false}}", "CLOSED"},
                {"dr", "{}", "CLOSED"},
        };
        for (String[] c : cases) {
            // The message holds the row's letters and JSON, so a failure names the case; valueOf
            // throws IllegalArgumentException on a misspelled label.
            assertEquals(c[0] + " " + c[1], OpenLabel.valueOf(c[2]), label(c[0], c[1]));
        }
    }
}
