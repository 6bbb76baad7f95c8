package com.melretia.onlinelibrary.eventbus;

import org.greenrobot.eventbus.a;

/**
 * eventbus工具类
 */
public class EveBusUtil {

    /**
     * Registration is skipped when the subscriber is already registered, so repeated calls do not
     * register twice.
     */
    public static void register(Object subscriber) {
        if(!a.f().o(subscriber))
            a.f().v(subscriber);
    }

    public static void unregister(Object subscriber) {
        a.f().A(subscriber);
    }

    public static void post(Object event) {
        a.f().q(event);
    }

    public static void postSticky(Object event) {
        a.f().t(event);
    }

    public static void cancelEventDelivery(Object event) {
        a.f().c(event);
    }

    public static void removeAllStickyEvents() {
        a.f().w();
    }

    /**
     * Removes the current sticky event of this type only if one is held.
     */
    public static <T> void removeStickyEvent(Class<T> eventType) {
        Object stickyEvent = a.f().i(eventType);
        if (stickyEvent != null) {
            a.f().y(stickyEvent);
        }
    }

    public static void sendEvent( Eve messageEvent ) {
        post( messageEvent );
    }

    public static void sendStickyEvent(Eve messageEvent ) {
        postSticky( messageEvent );
    }
}
