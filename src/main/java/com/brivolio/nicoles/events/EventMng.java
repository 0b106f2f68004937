/*
 * Keeps one shared registry of MyEvent listeners, held through weak references. fireEvent walks
 * the list and triggers each live listener whose event field is the same Event object that was
 * passed in.
 */
package com.brivolio.nicoles.events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class EventMng {
    private static EventMng mInstance;
    private ArrayList<WeakReference<MyEvent>> mEventList = new ArrayList<>();

    public static EventMng getInstance() {
        if (mInstance == null) {
            mInstance = new EventMng();
        }
        return mInstance;
    }

    private EventMng() {
    }

    public synchronized void addEvent(MyEvent event) {
        mEventList.add(new WeakReference<>(event));
    }

    public synchronized void fireEvent(Event event) {
        Iterator<WeakReference<MyEvent>> iterator = mEventList.iterator();
        while (iterator.hasNext()) {
           WeakReference<MyEvent> nextEvent = iterator.next();
            // Entries whose listener was collected are skipped but stay in the list; matching uses
            // ==, so the caller must pass the very same Event instance.
            if (nextEvent.get() != null && nextEvent.get().event == event) {
                nextEvent.get().trigger();
            }
        }
    }
}
