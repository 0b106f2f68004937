/*
 * Binds an Event value to a MyDelegate; each trigger call starts a new thread that runs the
 * delegate's execute, and does nothing when the delegate is null.
 */
package com.brivolio.nicoles.events;

import com.brivolio.nicoles.MyDelegate;

public class MyEvent {
    public Event event;
    private MyDelegate mDelegate;

    public MyEvent(Event event, MyDelegate delegate) {
        this.event = event;
        mDelegate = delegate;
    }

    public void trigger() {
        if (mDelegate != null) {
            Thread thread = new Thread(() -> mDelegate.execute());
            thread.start();
        }
    }
}
