/*
 * Starts CheckRestaurantsStatusService under Robolectric and reads its private Timer to check the
 * schedule: first run after about five minutes, then every minute. Destroying the service must
 * cancel the timer, yet the captured task can still be run by hand. That run must send the
 * UPDATE_RESTAURANT_ONLINE_STATUS broadcast, ask the test API for the statuses of ids 1 to 4, fill
 * every status and resort the list, moving Lotus from first place to last.
 */
package com.brivolio.nicoles.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.data.RestaurantStatusListHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CheckRestaurantsStatusServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * getDeclaredField sees only fields declared on the given type, not inherited ones, so type
     * must be the declaring class or NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // For fields of java.util classes, this needs that package opened to the test, otherwise
        // setAccessible throws.
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void timerFetchesStatusesUpdatesResortsAndBroadcasts() throws Exception {
        AppTestSupport.syncRestaurants();
        RestaurantsDataHandler data = RestaurantsDataHandler.Companion.getInstance(app);
        // Lotus (in review, so sorted last) put first, and the statuses forgotten
        data.setFavoriteRestaurant(data.getRestaurantById(3));
        data.removeFavoriteRestaurant();
        RestaurantStatusListHandler statuses = RestaurantStatusListHandler.Companion.getInstance();
        statuses.updateRestaurantStatusList((String) null);
        assertEquals("Lotus Noodle Bar", data.getRestaurants().get(0).name);

        ServiceController<CheckRestaurantsStatusService> controller =
                Robolectric.buildService(CheckRestaurantsStatusService.class).create().startCommand(0, 1);
        Service service = controller.get();
        Timer timer = (Timer) field(service, CheckRestaurantsStatusService.class, "mTimer");
        // Timer keeps its tasks in a private TaskQueue whose array is a heap starting at index 1,
        // so element 1 is the task due soonest.
        Object queue = field(timer, Timer.class, "queue");
        TimerTask task = ((TimerTask[]) field(queue, queue.getClass(), "queue"))[1];
        // nextExecutionTime is an absolute time in milliseconds, so subtracting now gives the
        // remaining delay: a task set for now plus 300,000 reads just under 300,000 a few
        // milliseconds later, and the window allows up to ten seconds of lag.
        long wait = (long) field(task, TimerTask.class, "nextExecutionTime") - System.currentTimeMillis();
        assertTrue(wait > 290_000 && wait <= 300_000);
        // Timer stores a negative period for schedule (fixed delay) and a positive one for
        // scheduleAtFixedRate, so -60,000 means one minute between the end of one run and the
        // start of the next.
        assertEquals(-60_000L, field(task, TimerTask.class, "period")); // every minute, as a fixed delay
        controller.destroy();
        // An empty task serves only as an argument: Timer.schedule throws IllegalStateException
        // once the timer has been cancelled.
        TimerTask next = new TimerTask() {
            @Override
            public void run() {
            }
        };
        assertThrows(IllegalStateException.class, () -> timer.schedule(next, 60_000)); // stopped with the service

        // A one-element array lets the anonymous receiver set a flag, since captured locals must
        // be effectively final.
        boolean[] broadcast = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.brivolio.nicoles.UPDATE_RESTAURANT_ONLINE_STATUS"), Context.RECEIVER_NOT_EXPORTED);
        // The task is run directly on the test thread; cancelling its Timer does not stop an
        // explicit call to run.
        task.run();
        AppTestSupport.waitFor(() -> broadcast[0]);
        List<String> requests = AppTestSupport.API.requests();
        // The last logged request has the form "GET /api/restaurant_status/?ids=... -> 200"; after
        // URL-decoding, the regex keeps only the comma-separated ids, and a line that does not
        // match is left whole, so the assertion below fails.
        String[] ids = URLDecoder.decode(requests.get(requests.size() - 1), StandardCharsets.UTF_8)
                .replaceAll("^GET /api/restaurant_status/\\?ids=(\\S+) -> 200$", "$1").split(",");
        // Sorting makes the check independent of the order in which the ids were sent; the sort is
        // by string, which is correct only while every id has one digit.
        Arrays.sort(ids);
        assertEquals("[1, 2, 3, 4]", Arrays.toString(ids));
        for (long id = 1; id <= 4; id++) {
            assertNotNull(statuses.getRestaurantStatus(id));
        }
        // Index 3 is the last of the four restaurants, so Lotus has been resorted to the end.
        assertEquals("Lotus Noodle Bar", data.getRestaurants().get(3).name);
    }
}
