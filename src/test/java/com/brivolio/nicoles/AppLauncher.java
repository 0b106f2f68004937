/*
 * Drives one Robolectric run of the whole app. It resets the app's singletons, grants a fixed
 * device location, builds the launcher activity from the package manager's launch intent, and
 * keeps following the activities each screen starts inside the app. Each named tap goes to a view
 * in the showing dialog if there is one, otherwise to the current activity. The run ends by
 * listing the requests the OrderingApiServer recorded.
 */
package com.brivolio.nicoles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app as Android would, under Robolectric, against the API
 * stand-in, on a device at the data's city centre. It starts the manifest's launcher activity, follows
 * the screens it opens and prints each (activity and visible texts). -Dtaps=id1,id2 taps those views
 * in turn, as a user would. It checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        AppTestSupport.reset();
        System.out.println("API stand-in: " + System.getProperty("api.base.url"));

        AppTestSupport.giveLocation(44.4268, 26.1025);
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; start turns its class name
        // into an activity built through its full lifecycle.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = follow(start(launch));
        String taps = System.getProperty("taps", "");
        // An empty taps property means no taps. Otherwise each name is trimmed, so "a, b" works as
        // well as "a,b".
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            int id = app.getResources().getIdentifier(tap.trim(), "id", app.getPackageName());
            System.out.println("-- tap " + tap);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A view with this id in a showing dialog wins over a view with the same id in the
            // activity.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            (view != null ? view : activity.findViewById(id)).performClick();
            activity = follow(activity);
        }
        System.out.println("-- requests answered by the API stand-in:");
        AppTestSupport.API.requests().forEach(request -> System.out.println("  " + request));
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, postCreate, resume and visible, as a
            // real launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app work for a while, then goes on to the screen it opened, and prints it. */
    private static Activity follow(Activity activity) {
        // Waits in 4-second windows. Each new screen restarts the window, so the loop ends 4
        // seconds after the last screen change.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            // With an always-true condition, waitFor runs the main looper once and returns.
            AppTestSupport.waitFor(() -> true);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity hands out each started intent once, so every screen is
            // followed once. Intents aimed at other packages are skipped.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                activity = start(next);
                end = System.currentTimeMillis() + 4000;
            }
            try {
                // The pause lets the app's network threads make progress between looper runs.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            // Each text is trimmed, put on one line, and cut to 100 characters with "..." added.
            System.out.println("  " + (text.length() > 100 ? text.substring(0, 100) + "..." : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
