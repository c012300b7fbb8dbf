package com.live.ncp.controls.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's access to the default EventBus.
 */
public class EventBusUtils {

    /**
     * Registers the subscriber unless it is registered already, so a repeated call is harmless.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Posts the event; a sticky event is also kept for subscribers registering later.
     */
    public static void post(Object event, boolean sticky) {
        if (sticky) {
            EventBus.getDefault().postSticky(event);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Drops the kept sticky event of this type.
     */
    public static void removeStickyEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
