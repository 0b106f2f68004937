/*
 * Runs in the background and repeatedly asks the API for the status of every restaurant held by
 * RestaurantsDataHandler. It stores each result in RestaurantStatusListHandler, re-sorts the
 * restaurants, and broadcasts an update action. Each start replaces the Timer, so at most one
 * schedule is active, and onDestroy cancels it. Failures go to ApiHandler's common error handling.
 */
package com.brivolio.nicoles.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivolio.nicoles.data.ApiHandler;
import com.brivolio.nicoles.data.RestaurantStatusListHandler;
import com.brivolio.nicoles.data.RestaurantsApiHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.restaurant.RestaurantDB;

import java.util.Timer;
import java.util.TimerTask;

public class CheckRestaurantsStatusService extends Service {
    /**
     * Owned by this service and null whenever no schedule is running.
     */
    private Timer mTimer;

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means clients cannot bind; the service is used only as a started service.
        return null;
    }

    /**
     * Initializes and runs the CheckRestaurantsStatusService
     * It's used to fetch the status of the known restaurants from the API and update each restaurant status
     *
     * @param intent The general intent asked for
     * @param flags The info about how start should proceed
     * @param startId The id of the start request
     * @return START_STICKY
     * */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Cancelling the previous timer keeps repeated start commands from piling up parallel
        // schedules.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and looks up the handler on every tick, so each
                // run uses the current restaurant list.
                final RestaurantsDataHandler restaurantsDataHandler = RestaurantsDataHandler.Companion.getInstance(CheckRestaurantsStatusService.this);
                final int size = restaurantsDataHandler.getRestaurants().size();
                // An empty list skips the API call for this tick.
                if( size <= 0)
                    return;
                String restaurantIds = "";
                for( int i = 0; i < size; i++) {
                    final RestaurantDB restaurant = restaurantsDataHandler.getRestaurants().get(i);
                    // Builds a comma-separated id list. For example, ids 12, 7 and 30 give
                    // "12,7,30," and the substring below trims the trailing comma to "12,7,30".
                    restaurantIds += restaurant.id + ",";
                }
                if(!restaurantIds.isEmpty())
                    restaurantIds = restaurantIds.substring(0, restaurantIds.length() -1);
                final RestaurantsApiHandler restaurantsApiHandler = new RestaurantsApiHandler();
                restaurantsApiHandler.getRestaurantStatus(restaurantIds)
                        .map(restaurantStatus -> {
                            // Status is stored before sorting so the sort can use the fresh data;
                            // listeners are then notified through a broadcast with this
                            // app-specific action.
                            RestaurantStatusListHandler.Companion.getInstance().updateRestaurantStatusList(restaurantStatus);
                            restaurantsDataHandler.sortRestaurants();
                            final Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.brivolio.nicoles.UPDATE_RESTAURANT_ONLINE_STATUS");
                            sendBroadcast(broadcastIntent);
                            return true;
                        })
                        .subscribe(
                                onNext -> { },
                                throwable -> {
                                    // Errors are reported with this class and method name, and the
                                    // timer keeps running for the next tick.
                                    ApiHandler.Companion.getApiHandlerInstance().handleCommonError(CheckRestaurantsStatusService.this, throwable,
                                            "CheckRestaurantsStatusService", "onStartCommand",false);
                                });
            }
        };
        // Initial delay 5 minutes. After that, run every minute
        mTimer.schedule(task, (1000 * 60 * 5), (1000 * 60));
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null redelivery does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the repeating task so it does not outlive the service.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
