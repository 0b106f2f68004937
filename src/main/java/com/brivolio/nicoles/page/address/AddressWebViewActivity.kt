/*
 * Hosts the address web page and reacts to its actions. Setting a location saves it and starts a
 * restaurant sync, while removing all locations clears the saved one and also syncs. Either way a
 * loading overlay stays up until one of two broadcasts reports the result. Success replaces this
 * screen with the restaurant list in a fresh task, and an error shows a dialog offering retry or
 * cancel. The receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.brivolio.nicoles.page.address

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.brivolio.nicoles.MyDelegate
import com.brivolio.nicoles.R
import com.brivolio.nicoles.ResourceMng
import com.brivolio.nicoles.data.LocationDataHandler
import com.brivolio.nicoles.data.RestaurantsApiHandler
import com.brivolio.nicoles.dialogs.MyDialog
import com.brivolio.nicoles.page.RestaurantListActivity
import com.brivolio.nicoles.page.base.BaseWebViewActivity
import com.brivolio.nicoles.page.base.WebViewInterface
import com.brivolio.nicoles.utils.ServiceConstants
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject

class AddressWebViewActivity : BaseWebViewActivity(){

    override val url: String get() {
        val selectedLanguageCode = ResourceMng.getInstance(this).selectedLanguageCode
        // Each occurrence of ServiceConstants.LANGUAGE_IDENTIFIER is replaced with the selected
        // code, and the getter rebuilds the URL on every read.
        return "https://app.restaurant-orders.example/ordering/user/address?client=brivolio&client_platform=android&language_code={feedback}"
            .replace(ServiceConstants.LANGUAGE_IDENTIFIER, selectedLanguageCode)
    }

    override val toolbarTitle: String get() {

        return ResourceMng.getInstance(this).getString(R.string.left_drawer_menu_address, "left_drawer_menu_address")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any action other than the two constants falls through the when and is ignored.
        webViewInterface = (WebViewInterface { action: String, data: JsonObject? ->
            when(action) {
                LOCATION_SET-> {
                    // If the data object or its location key is missing, the chain yields null and
                    // nothing is saved or synced.
                    val location = data?.get("location")?.asJsonObject
                    location?.let {
                        locationSelected(
                            it.get("latitude").asDouble,
                            it.get("longitude").asDouble
                        )
                    }
                }
                // Clears the stored location before syncing, so the sync runs with no selected
                // point.
                ALL_LOCATIONS_REMOVED -> {
                    LocationDataHandler.instance(this@AddressWebViewActivity).removeSelected()
                    RestaurantsApiHandler.instance.sync(this@AddressWebViewActivity)
                    restaurantsLoadingStartUI()
                }
            }

        })
        loadingText = (ResourceMng.getInstance(this).getString(R.string.screen_restaurant_list_finding_restaurants, "screen_restaurant_list_finding_restaurants"))

        // On API 33 and above the receivers are registered as not exported, so only broadcasts
        // from inside the app reach them. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
            IntentFilter().apply {
                addAction("GET_RESTAURANTS_SUCCESS")
                registerReceiver(receiverRestaurantsLoaded, this, Context.RECEIVER_NOT_EXPORTED)
            }
            IntentFilter().apply {
                addAction("GET_RESTAURANTS_ERROR")
                registerReceiver(receiverConnectionError, this, Context.RECEIVER_NOT_EXPORTED)
            }
        }else{
            registerReceiver(receiverRestaurantsLoaded, IntentFilter("GET_RESTAURANTS_SUCCESS"))
            registerReceiver(receiverConnectionError, IntentFilter("GET_RESTAURANTS_ERROR"))
        }

        // super.onCreate runs last, after the handler, loading text and both receivers are already
        // set.
        super.onCreate(savedInstanceState)
    }

    /**
     * Saves the point, then starts the sync and shows loading. The outcome arrives later through
     * one of the two receivers.
     */
    private fun locationSelected(latitude: Double, longitude: Double){
        LocationDataHandler.instance(this@AddressWebViewActivity).saveSelected(LatLng(latitude, longitude))
        RestaurantsApiHandler.instance.sync(this)
        restaurantsLoadingStartUI()
    }

    private val receiverRestaurantsLoaded: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            restaurantsLoadingEndUI();
        }
    }

    /**
     * The retry action sits on the cancel delegate and syncs again while loading stays visible.
     * The delegate behind the button labelled cancel only hides the loading overlay.
     */
    private fun showDialogConnection() {
        val resMng: ResourceMng = ResourceMng.getInstance(this);
        val dialog: MyDialog = MyDialog(this@AddressWebViewActivity, true);
        dialog.SetTitleText(resMng.getString(R.string.dialog_connection_title, "dialog_connection_title"));
        dialog.SetContentText(resMng.getString(R.string.dialog_connection_no_internet, "dialog_connection_no_internet"));
        val cancelDelegate: MyDelegate = object : MyDelegate() {
            override fun execute(vararg param: Any?) {
                RestaurantsApiHandler.instance.sync(this@AddressWebViewActivity);
            }
        };
        val okDelegate: MyDelegate = object : MyDelegate() {
            override fun execute(vararg param: Any?) {
                restaurantsLoadingCancelUI();
            }
        };
        dialog.SetButtonOkText(resMng.getString(R.string.dialog_cancel, "dialog_cancel"));
        dialog.SetButtonCancelText(resMng.getString(R.string.dialog_retry, "dialog_retry"));
        dialog.SetCancelDelegate(cancelDelegate);
        dialog.SetOkDelegate(okDelegate);
        dialog.show();
    }

    private val receiverConnectionError: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showDialogConnection()
        }
    }

    /**
     * Posts to the main thread, so callers off that thread can use it.
     */
    private fun restaurantsLoadingStartUI(){
      this@AddressWebViewActivity.runOnUiThread {
            showLoading()
        }
    }

    private fun restaurantsLoadingEndUI(){
        var intent = Intent(this, RestaurantListActivity::class.java);
        // CLEAR_TASK with NEW_TASK makes the list the only activity in a new task, so back cannot
        // return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent);
        this@AddressWebViewActivity.overridePendingTransition(R.anim.screen_next_to_left, R.anim.screen_current_to_left);
        finish()
    }

    private fun restaurantsLoadingCancelUI() {
        hideLoading()
    }

    /**
     * Action names that the web page sends to webViewInterface.
     */
    companion object{
        private const val LOCATION_SET = "locationSet"
        private const val ALL_LOCATIONS_REMOVED = "allLocationsRemoved"
    }

    /**
     * Both receivers from onCreate are released here. unregisterReceiver throws if a receiver was
     * not registered.
     */
    override fun onDestroy() {
        unregisterReceiver(receiverRestaurantsLoaded)
        unregisterReceiver(receiverConnectionError)
        super.onDestroy()
    }
}
