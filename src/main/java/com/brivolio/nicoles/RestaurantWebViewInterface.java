/*
 * Receives calls from the ordering page's JavaScript and forwards them to the restaurant list
 * activity: showing or hiding the web view, and phoning the selected restaurant. destroy clears
 * the activity reference, after which every method here returns without doing anything.
 */
package com.brivolio.nicoles;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.page.RestaurantListActivity;
import com.brivolio.nicoles.restaurant.RestaurantDB;

/**
 * The native interface of the restaurant's ordering page ("restaurantNativeInterface").
 */
public class RestaurantWebViewInterface {
    // The request code RestaurantListActivity answers with callNow()
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private RestaurantListActivity mActivity;

    public RestaurantWebViewInterface(RestaurantListActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void showWebView() {
        // Copied into a local because JavaScript interface calls arrive on a background thread.
        // destroy may clear the field between the null check and the use.
        RestaurantListActivity activity = mActivity;
        if (activity != null) {
            activity.showWebView();
        }
    }

    @JavascriptInterface
    public void hideWebView() {
        RestaurantListActivity activity = mActivity;
        if (activity != null) {
            activity.hideWebView();
        }
    }

    @JavascriptInterface
    public void callRestaurant() {
        RestaurantListActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        // Without CALL_PHONE nothing is dialled here; the call goes on only once the activity gets
        // the permission result for this request code.
        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callNow();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    public void callNow() {
        RestaurantListActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        RestaurantDB restaurant = RestaurantsDataHandler.Companion.getInstance(activity).getSelectedRestaurant();
        // Nothing is dialled when no restaurant is selected or the selected one has no phone
        // number.
        if (restaurant != null && restaurant.phone != null) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + restaurant.phone)));
        }
    }

    public void destroy() {
        mActivity = null;
    }
}
