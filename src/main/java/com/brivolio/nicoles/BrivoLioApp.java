package com.brivolio.nicoles;

import android.app.Application;

/**
 * Holds app-wide state that screens read, such as isTestingOnly.
 */
public class BrivoLioApp extends Application {
    // Set when the app runs under an instrumentation test: the screens then skip their loading animations
    public boolean isTestingOnly = false;
}
