/*
 * Wraps the default greenrobot EventBus instance with static helpers for registering subscribers,
 * posting normal and sticky events, and removing sticky events. Every method goes through
 * EventBus.getDefault(), so all callers share one bus.
 */
package com.melretia.onlinelibrary.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * eventbus工具类
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // Checking first makes repeated register calls harmless, since EventBus throws when the
        // same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void cancelEventDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static <T> void removeStickyEvent(Class<T> eventType) {
        // Looks up the sticky event stored for this type and removes that event only. Nothing
        // happens when none is stored.
        Object stickyEvent = EventBus.getDefault().getStickyEvent(eventType);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * sendEvent and sendStickyEvent limit the argument to MessageEvent.
     */
    public static void sendEvent( MessageEvent messageEvent ) {
        post( messageEvent );
    }

    public static void sendStickyEvent(MessageEvent messageEvent ) {
        postSticky( messageEvent );
    }
}
